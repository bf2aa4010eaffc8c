/*
 * Plain data tree that the favorite builders fill and Gson turns into the submitted JSON. It holds
 * a header with version, category, type and subtype, a Content with sender info plus a mail, text
 * or URL body or a note, and a list of Meta records that describe uploaded files.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDataModule extends BusinessBean {

    public int version;
    public int category_type;
    public int subtype;
    public int type;
    public Content content;

    /**
     * Starts as an empty list, so a module that no builder touched still serializes a list instead
     * of null.
     */
    public List<Meta> meta = new ArrayList<>();

    public static class Content extends BusinessBean {
        public Info info;
        public MailBody mail_body;
        public TxtBody txt_body;
        public UrlBody url_body;
        public String note;
    }

    public static class Info extends BusinessBean {
        public String from_name;
        public String from_address;
    }

    public static class MailBody extends BusinessBean {
        public From from;
        public List<String> to = new ArrayList<>();
        public List<String> cc = new ArrayList<>();
        public List<String> bcc = new ArrayList<>();
        public String subject;
        public String body;
        public Double timestamp;
        public Extra extra;

        /**
         * Adds back the same offset that buildJsonForFavoriteMail subtracts and drops the
         * fraction, so a stored 1.0 gives 978307201. The result is in seconds, not milliseconds.
         */
        public long javaTimestamp() {
            return timestamp.longValue() + 978307200;
        }
    }

    public static class TxtBody extends BusinessBean  {
        public String plain;
    }

    public static class UrlBody extends BusinessBean  {
        public String title;
        public String url;
    }

    public static class Extra extends BusinessBean  {
        public int chat_type;
        public int send_type;
    }

    public static class From extends BusinessBean  {
        public String name;
        public String address;
        public String avatar;
    }

    /**
     * Describes one uploaded file. The flows also copy its uri into a separate list that is sent
     * with the commit request.
     */
    public static class Meta extends BusinessBean  {
        public String name;
        public String mime;
        public String contentId;
        public String hash;
        public String uri;
        public Double duration;
        public Boolean inline;
        public Double width;
        public Double height;
        public long size;
    }
}
