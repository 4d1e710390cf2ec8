/*
 * Holds a login reply: a status code plus one nested user record. InfoBean mirrors
 * UserInfo.InfoBean without password and client, and adds the liked list.
 * ThirdLoginBean.ResultBean has the same fields as InfoBean minus phone, so code that handles both
 * must leave phone out for the OAuth case.
 */
package cyvonix.com.xcwallpaper.bean;

import java.util.List;

/**
 * Server answer of user/index type 2 (login). like_wa_id holds the liked wallpapers as objects {wp_id}.
 */
public class LoginBean {
    /**
     * Stays 0 when the reply omits it, so read it before trusting info.
     */
    private int code;
    /**
     * Null unless set; check it before reading any user field.
     */
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The logged-in user.
     */
    public static class InfoBean {
        private String user_id;
        private String phone;
        private String name;
        private String sex;
        private String face;
        /**
         * Text, not a number; parse it before any date arithmetic.
         */
        private String create_at;
        /**
         * Because the list is typed List<?>, elements can only be read as Object and nothing but
         * null can be added. Cast each element to the type the parser actually produced before
         * reading wp_id.
         */
        private List<?> like_wa_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public List<?> getLike_wa_id() {
            return like_wa_id;
        }

        public void setLike_wa_id(List<?> like_wa_id) {
            this.like_wa_id = like_wa_id;
        }
    }
}
