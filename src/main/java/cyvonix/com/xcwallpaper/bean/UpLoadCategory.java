/*
 * greenDAO entity for one category choice. It holds the same three values as CategoryBean (local
 * key, name and category id) but uses snake_case field names.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UpLoadCategory {
    @Id
    private Long id;
    private String category_name;
    private String category_id;

    /**
     * The name comes before the category id, and both are Strings, so swapping them compiles
     * without error.
     */
    public UpLoadCategory(Long id, String category_name, String category_id) {
        this.id = id;
        this.category_name = category_name;
        this.category_id = category_id;
    }

    /**
     * greenDAO uses this empty constructor when loading rows.
     */
    public UpLoadCategory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
