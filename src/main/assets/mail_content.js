// Page side of the mail page (MailDetailActivity): CZ.replaceImageSrc({LocalPathKey, CZCID, URLKey})
// points every <img src="cid:..."> (or "x-mailcore-image:...") of that Content-ID at the local file.
var CZ = {
    replaceImageSrc: function (info) {
        var images = document.getElementsByTagName('img');
        for (var i = 0; i < images.length; i++) {
            var src = images[i].getAttribute('src') || '';
            if ((src.indexOf('cid:') == 0 || src.indexOf('x-mailcore-image:') == 0)
                    && src.substring(src.indexOf(':') + 1).toLowerCase() == String(info.CZCID).toLowerCase()) {
                images[i].src = info.LocalPathKey;
            }
        }
    }
};
