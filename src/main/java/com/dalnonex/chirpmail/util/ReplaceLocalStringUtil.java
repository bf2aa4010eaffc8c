/*
 * Builds a translated copy of the app's string resources for debugging and writes the result only
 * to the log. buildNewStringXml reads the bundled strings.xml asset into key/value pairs with
 * androidLocalStringParse and reads four JSON localization assets with iosLocalStringParse. For
 * each Android entry it finds the zh-Hans entry with the same text, then takes the ms entry with
 * that zh-Hans key as the new value. It rebuilds a resources XML document from the updated list.
 * start runs all of this on an IO thread and shows a toast on the main thread once it finishes.
 */
package com.dalnonex.chirpmail.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Xml;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;

public class ReplaceLocalStringUtil {

    /**
     * Plain mutable key/value pair shared by both parsers; buildNewStringXml overwrites value in
     * place while merging.
     */
    static class LocalInfo{
        public String key;
        public String value;

        public LocalInfo(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return "LocalInfo{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /* android 多语言解析*/
    private static List<LocalInfo> androidLocalStringParse(){
        List<LocalInfo> localInfos = new ArrayList<>();
        // The asset is read as one string and re-encoded with the platform default charset, while
        // the parser below is told the bytes are UTF-8.
        String allContent = FileUtil.readAssetsFile(GlobalCache.getContext(), "strings.xml");
        ByteArrayInputStream stream = new ByteArrayInputStream(allContent.getBytes());
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(stream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("string".equals(xmlPullParser.getName())){
                            // Takes the first attribute of each string tag whatever its name, so
                            // the key is only the resource name when name is the first attribute.
                            String key = xmlPullParser.getAttributeValue(0);
                            // nextText moves the parser to the matching end tag, so the END_TAG
                            // case below sees that tag on the next loop.
                            String value = xmlPullParser.nextText();
                            localInfos.add(new LocalInfo(key, value));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("string".equals(xmlPullParser.getName())){

                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        }catch (Exception e){
            LogUtil.logError(e);
        }
        return localInfos;
    }

    /* 从新构建单位文件*/
    private static void buildNewStringXml(){
        String zh_hansContent = FileUtil.readAssetsFile(GlobalCache.getContext(), "Mail_zh-Hans.lproj_Localizable.strings");
        String esContent = FileUtil.readAssetsFile(GlobalCache.getContext(), "Mail_es.lproj_Localizable.strings");
        String frContent = FileUtil.readAssetsFile(GlobalCache.getContext(), "Mail_fr.lproj_Localizable.strings");
        String msContent = FileUtil.readAssetsFile(GlobalCache.getContext(), "Mail_ms.lproj_Localizable.strings");
        List<LocalInfo> androidTempLocalInfos = androidLocalStringParse();
        List<LocalInfo> zh_hansLocalInfos = iosLocalStringParse(zh_hansContent);
        List<LocalInfo> esLocalInfos = iosLocalStringParse(esContent);
        List<LocalInfo> frLocalInfos = iosLocalStringParse(frContent);
        List<LocalInfo> msLocalInfos = iosLocalStringParse(msContent);
        /* 只继承当前的key和以 malay 为主的值*/
        if(ListUtil.isEmpty(androidTempLocalInfos)) return;
        // Matching goes by text, then by key. If an Android value V equals the value of zh-Hans
        // key K, the ms value stored under K replaces V. Only the first zh-Hans match is tried. If
        // ms has no key K, V is left as it was.
        for (LocalInfo localInfo : androidTempLocalInfos) {
            for (LocalInfo zhHans : zh_hansLocalInfos) {
                if(localInfo.value.equals(zhHans.value)){
                    for (LocalInfo ms : msLocalInfos) {
                        if(ms.key.equals(zhHans.key)) {
                            localInfo.value=ms.value;
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // Rebuilds the resource file from scratch as a DOM, one string element per Android entry,
        // kept in the original order.
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            Document newDocument = builder.newDocument();
            Element rootElement = newDocument.createElement("resources");
            newDocument.appendChild(rootElement);

            for (LocalInfo localInfo : androidTempLocalInfos) {
                Element string = newDocument.createElement("string");
                string.setAttribute("name", localInfo.key);
                string.setTextContent(localInfo.value);
                rootElement.appendChild(string);
            }
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The declaration is left out and the output is indented, so the logged text is just
            // the resources block.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(rootElement), result);

            // The generated XML is written only to the log under this tag and is not saved
            // anywhere.
            LogUtil.log("newResourcesXml", writer.getBuffer().toString().trim());
        }catch (Exception e){
            LogUtil.logError(e.getMessage());
        }

    }

    /* ios 多语言解析 */
    private static List<LocalInfo> iosLocalStringParse(String jsonStr) {
        // Each iOS file is expected as a single JSON object whose names are keys and whose values
        // are translations. Empty or null input gives an empty list.
        List<LocalInfo> localInfos = new ArrayList<>();
        if(TextUtils.isEmpty(jsonStr)) return localInfos;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // names() returns null for an object with no keys; the resulting exception is caught
            // below and an empty list is returned.
            JSONArray names = jsonObject.names();
            for(int i=0; i<names.length(); i++){
                String key = names.getString(i);
                String value = jsonObject.getString(key);
                localInfos.add(new LocalInfo(key, value));
            }
        }catch (Exception e){
            LogUtil.logError(e);
        }
        return localInfos;
    }


    @SuppressLint("CheckResult")
    public static void start() {
        // buildNewStringXml catches its own exceptions, so the success toast still shows after a
        // failed parse. Only errors thrown outside it reach LogUtil::logError.
        Observable.create((ObservableEmitter<Object> emitter) -> {
            buildNewStringXml();
            emitter.onNext(new Object());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ToastUtil.showToast("success");
                    }
                }, LogUtil::logError);
    }
}
