/*
 * Robolectric tests of LoveDao's static helpers over the app's greenDAO session, covering likes,
 * viewing history and user-uploaded wallpapers. Each test writes through LoveDao and often calls
 * getDaoSession().clear() so the reads that follow build objects from stored rows rather than from
 * the session's cache. The tests then compare what comes back.
 */
package cyvonix.com.xcwallpaper.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cyvonix.com.xcwallpaper.application.ApplicationConfig;

@RunWith(RobolectricTestRunner.class)
public class LoveDaoTest {

    @Test
    public void likesAreStoredListedAndDeleted() {
        WallPagerLove love = new WallPagerLove();
        love.setImageID("wp_id=7");
        // insertLove returns the new row key, which is used below to delete exactly that row.
        Long id = LoveDao.insertLove(love);
        LoveDao.insertLove(new WallPagerLove(null, "wp_id=8"));
        ApplicationConfig.getDaoSession().clear();
        List<WallPagerLove> all = LoveDao.queryAll();
        assertEquals(2, all.size());
        // The like inserted first is listed first.
        assertEquals("wp_id=7", all.get(0).getImageID());

        LoveDao.deleteLove(id);
        all = LoveDao.queryAll();
        assertEquals(1, all.size());
        assertEquals("wp_id=8", all.get(0).getImageID());
    }

    @Test
    public void historyReadsBackEveryFieldAndReplacesTheSameKey() {
        // Eleven distinct strings, one per text field. If any field is swapped or lost in storage,
        // the joined string below no longer matches.
        LoveDao.insertHistory(new HistoryBean(5L, "id", "big", "desc", "down", "like", "thumb",
                "time", "user", "path", "base", "cate"));
        ApplicationConfig.getDaoSession().clear();
        HistoryBean h = LoveDao.queryHistoryAll().get(0);
        assertEquals("id|big|desc|down|like|thumb|time|user|path|base|cate",
                h.getImageID() + "|" + h.getImageBig() + "|" + h.getImageBzdesc() + "|"
                        + h.getImageDown_num() + "|" + h.getImageLike_num() + "|" + h.getImageThumb()
                        + "|" + h.getImageTime() + "|" + h.getImageUser_id() + "|" + h.getImageWp_path()
                        + "|" + h.getLoveBaseUrl() + "|" + h.getMcateId());

        h.setImageID("other");
        // Inserting again with the same key 5 replaces the row instead of adding a second one, so
        // one row remains, holding the new id.
        LoveDao.insertHistory(h);
        ApplicationConfig.getDaoSession().clear();
        List<HistoryBean> all = LoveDao.queryHistoryAll();
        assertEquals(1, all.size());
        assertEquals("other", all.get(0).getImageID());
        // The replaced row keeps its other fields, such as ImageUser_id "user".
        assertEquals(1, ApplicationConfig.getDaoSession().getHistoryBeanDao().queryBuilder()
                .where(HistoryBeanDao.Properties.ImageUser_id.eq("user")).list().size());
    }

    @Test
    public void userWallPapersComeLowestIdsFirstThirtyAtMost() {
        for (int i = 0; i < 35; i++) {
            // Thirty-five rows with default fields; the query must return only 30 of them.
            LoveDao.insertUserUpLoadWallPaper(new UserWallPaperBean());
        }
        List<UserWallPaperBean> list = LoveDao.queryUserWallPaperQuery();
        assertEquals(30, list.size());
        // Ids strictly ascend, and the first equals the lowest id in the table, so the list starts
        // at the smallest id.
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).getId() < list.get(i).getId());
        }
        assertEquals(ApplicationConfig.getDaoSession().getUserWallPaperBeanDao().queryBuilder()
                .orderAsc(UserWallPaperBeanDao.Properties.Id).limit(1).list().get(0).getId(), list.get(0).getId());
    }
}
