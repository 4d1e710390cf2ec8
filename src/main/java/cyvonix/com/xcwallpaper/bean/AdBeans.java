package cyvonix.com.xcwallpaper.bean;

/**
 * Ad list of the home feed. Only RecommendAdapter's ad view types read it, by the entry's type
 * ("1", "2" or "3"); nothing fetches ads.
 */
public class AdBeans {

    /**
     * AdLisBean and IndexBean hold no fields; they only nest ListBean.
     */
    public static class AdLisBean {

        public static class IndexBean {

            /**
             * One ad entry.
             */
            public static class ListBean {
                /**
                 * Held as a string, so compare it with equals against "1", "2" or "3".
                 */
                private String type;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
