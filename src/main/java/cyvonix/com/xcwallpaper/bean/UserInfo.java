/*
 * Holds a registration reply: a status code, a message text and the new account. Its user record
 * is the widest of the login beans. It is the only one that holds password and client, and it has
 * no liked list.
 */
package cyvonix.com.xcwallpaper.bean;

/**
 * Server answer of user/index type 1 (register): code, msg and the new account.
 */
public class UserInfo {
    /**
     * Stays 0 when the reply lacks it.
     */
    private int code;
    /**
     * Text sent back with the code, for example to show when registration does not succeed.
     */
    private String msg;
    /**
     * Null unless set; check it before reading account fields.
     */
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The registered user.
     */
    public static class InfoBean {
        private String user_id;
        private String phone;
        /**
         * Among the user records in these beans, only this one has a password field.
         */
        private String password;
        private String name;
        private String sex;
        private String face;
        /**
         * Only this user record has client, and it is plain text.
         */
        private String client;
        /**
         * Text, not a number, so parse it before any date use.
         */
        private String create_at;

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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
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

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }
    }
}
