/*
 * greenDAO entity that keeps a whole JSON text in one column under a Long key, instead of mapping
 * its parts to columns.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RecommandDaoBean {
    @Id
    private Long id;
    /**
     * Stored as one text value, so reading it back means parsing it again.
     */
    private String recommand_json;

    public RecommandDaoBean(Long id, String recommand_json) {
        this.id = id;
        this.recommand_json = recommand_json;
    }

    public RecommandDaoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecommand_json() {
        return recommand_json;
    }

    public void setRecommand_json(String recommand_json) {
        this.recommand_json = recommand_json;
    }
}
