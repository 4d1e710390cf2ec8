/*
 * greenDAO entity with nothing but its Long key; a null id passed in lets greenDAO choose the key
 * on insert.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CategorySimpleData {
    @Id
    private Long id;

    public CategorySimpleData(Long id) {
        this.id = id;
    }

    public CategorySimpleData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
