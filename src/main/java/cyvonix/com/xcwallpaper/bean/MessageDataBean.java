/*
 * greenDAO entity that pairs a Long key with one message text. It has the same single field as
 * MessageBean.ListBean, so a fetched message maps onto one row.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MessageDataBean {
    @Id
    private Long id;
    private String content;

    /**
     * A null id lets greenDAO assign the key on insert.
     */
    public MessageDataBean(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public MessageDataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
