/*
 * greenDAO entity storing one category: a local row id, the display name and the category id, both
 * kept as text.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CategoryBean {
    /**
     * If the id is null on insert, greenDAO assigns the row id itself.
     */
    @Id
    private Long id;
    private String categoryName;
    private String categoryId;

    /**
     * Both String arguments have the same type, so swapping name and id still compiles but stores
     * each value in the other's column.
     */
    public CategoryBean(Long id, String categoryName, String categoryId) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    public CategoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
