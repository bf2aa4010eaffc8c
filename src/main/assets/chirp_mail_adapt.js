// Fits the mail to the WebView's width: startScale(id) zooms the element out when its content is
// wider than the element, and returns the scale used.
function startScale(id) {
    var content = document.getElementById(id);
    if (!content || content.scrollWidth <= content.clientWidth) {
        return 1;
    }
    var scale = content.clientWidth / content.scrollWidth;
    content.style.zoom = scale;
    return scale;
}
