/*
 * Page side of view.richeditor.RichEditor. Every change of the editable area is reported to
 * RichEditorBridge.onTextChange; the caret is remembered so that inserts land where it was.
 */
var RE = {};

RE.editor = document.getElementById('editor');
RE.currentSelection = null;

RE.decode = function (text) {
    return decodeURIComponent(text.replace(/\+/g, '%20'));
};

RE.callback = function () {
    if (window.RichEditorBridge) {
        window.RichEditorBridge.onTextChange(RE.getHtml());
    }
};

RE.getHtml = function () {
    return RE.editor.innerHTML;
};

RE.setHtml = function (contents) {
    RE.editor.innerHTML = RE.decode(contents);
    RE.callback();
};

RE.setBaseTextColor = function (color) {
    RE.editor.style.color = color;
};

RE.setBaseFontSize = function (size) {
    RE.editor.style.fontSize = size;
};

RE.setBackgroundColor = function (color) {
    document.body.style.backgroundColor = color;
};

RE.setPadding = function (left, top, right, bottom) {
    RE.editor.style.paddingLeft = left;
    RE.editor.style.paddingTop = top;
    RE.editor.style.paddingRight = right;
    RE.editor.style.paddingBottom = bottom;
};

RE.setPlaceholder = function (placeholder) {
    RE.editor.setAttribute('placeholder', RE.decode(placeholder));
};

RE.loadCSS = function (href) {
    var link = document.createElement('link');
    link.setAttribute('rel', 'stylesheet');
    link.setAttribute('type', 'text/css');
    link.setAttribute('href', RE.decode(href));
    document.getElementsByTagName('head')[0].appendChild(link);
};

RE.backuprange = function () {
    var selection = window.getSelection();
    if (selection.rangeCount > 0) {
        var range = selection.getRangeAt(0);
        RE.currentSelection = {
            startContainer: range.startContainer,
            startOffset: range.startOffset,
            endContainer: range.endContainer,
            endOffset: range.endOffset
        };
    }
};

RE.restorerange = function () {
    if (RE.currentSelection == null) {
        return;
    }
    var selection = window.getSelection();
    selection.removeAllRanges();
    var range = document.createRange();
    try {
        range.setStart(RE.currentSelection.startContainer, RE.currentSelection.startOffset);
        range.setEnd(RE.currentSelection.endContainer, RE.currentSelection.endOffset);
    } catch (e) {
        range.selectNodeContents(RE.editor);
        range.collapse(false);
    }
    selection.addRange(range);
};

RE.prepareInsert = function () {
    RE.backuprange();
};

RE.insertHTML = function (html) {
    RE.restorerange();
    document.execCommand('insertHTML', false, html);
    RE.callback();
};

RE.insertImage = function (url, alt) {
    var html = '<img src="' + url + '" alt="' + alt + '" /><br />';
    RE.insertHTML(html);
};

RE.insertText = function (text) {
    RE.restorerange();
    document.execCommand('insertText', false, RE.decode(text));
    RE.callback();
};

RE.focus = function () {
    var range = document.createRange();
    range.selectNodeContents(RE.editor);
    range.collapse(false);
    var selection = window.getSelection();
    selection.removeAllRanges();
    selection.addRange(range);
    RE.editor.focus();
};

RE.blurFocus = function () {
    RE.editor.blur();
};

RE.editor.addEventListener('input', RE.callback);
RE.editor.addEventListener('keyup', RE.backuprange);
RE.editor.addEventListener('click', RE.backuprange);
document.addEventListener('selectionchange', RE.backuprange);
