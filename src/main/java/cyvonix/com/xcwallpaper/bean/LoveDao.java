/*
 * Static helpers over the greenDAO session returned by ApplicationConfig.getDaoSession(), each
 * forwarding one insert, delete, update or query to the DAO of a single entity type. The session
 * is fetched again on every call, so it must exist before any helper runs. Inserts return the row
 * id. Some use insert, which fails when a row with the same key exists; others use
 * insertOrReplace, which overwrites that row.
 */
package cyvonix.com.xcwallpaper.bean;

import java.util.List;

import cyvonix.com.xcwallpaper.application.ApplicationConfig;

/**
 * 本地存储的Dao层管理
 */
public class LoveDao {


    /**
     * 添加点赞对象
     */
    public static Long insertLove(WallPagerLove lovePagerBean) {
        // Plain insert: an entity whose id is already in the table makes the insert fail rather
        // than overwrite.
        return ApplicationConfig.getDaoSession().getWallPagerLoveDao().insert(lovePagerBean);
    }

    /**
     * 添加消息对象
     */
    public static Long insertMessage(MessageDataBean messageBean) {
        // insertOrReplace overwrites any row with the same key, so saving the same message twice
        // keeps one row.
        return ApplicationConfig.getDaoSession().getMessageDataBeanDao().insertOrReplace(messageBean);
    }

    /**
     * 添加本地用户上传壁纸
     */
    public static Long insertUserUpLoadWallPaper(UserWallPaperBean userWallPaperBean) {
        // Replaces a stored entry with the same key instead of failing.
        return ApplicationConfig.getDaoSession().getUserWallPaperBeanDao().insertOrReplace(userWallPaperBean);
    }

    /**
     * 添加点赞Bean对象
     */
    public static Long insertLoveBean(LoveBean loveBean) {
        // Plain insert like insertLove: a duplicate id fails instead of replacing.
        return ApplicationConfig.getDaoSession().getLoveBeanDao().insert(loveBean);
    }

    /**
     * 添加历史Bean对象
     */
    public static Long insertHistory(HistoryBean historyBean) {
        // Re-saving a history record with a known id replaces its row rather than duplicating it.
        return ApplicationConfig.getDaoSession().getHistoryBeanDao().insertOrReplace(historyBean);
    }

    /**
     * 添加轮播图Bean对象
     */
    public static Long insertLunBo(LunBoBean lunBoBean) {
        return ApplicationConfig.getDaoSession().getLunBoBeanDao().insertOrReplace(lunBoBean);
    }

    /**
     * 删除点赞对象
     */
    public static void deleteLove(Long id) {
        // Deletes by primary key; an id with no matching row deletes nothing.
        ApplicationConfig.getDaoSession().getWallPagerLoveDao().deleteByKey(id);
    }

    /**
     * 删除点赞bean对象
     */
    public static void deleteLoveBean(Long id) {
        ApplicationConfig.getDaoSession().getLoveBeanDao().deleteByKey(id);
    }

    /**
     * 清空点赞对象
     */
    public static void deleteLoveAll() {
        // Empties the whole table in one call, with no filter.
        ApplicationConfig.getDaoSession().getWallPagerLoveDao().deleteAll();
    }

    /**
     * 清空Message对象
     */
    public static void deleteMessageAll() {
        ApplicationConfig.getDaoSession().getMessageDataBeanDao().deleteAll();
    }

    /**
     * 清空轮播图对象
     */
    public static void deleteLunBoAll() {
        ApplicationConfig.getDaoSession().getLunBoBeanDao().deleteAll();
    }

    /**
     * 清空UserWallPaperBean对象
     */
    public static void deleteUserWallPaperAll() {
        ApplicationConfig.getDaoSession().getUserWallPaperBeanDao().deleteAll();
    }

    /**
     * 清空点赞bean对象
     */
    public static void deleteLoveBeanAll() {
        ApplicationConfig.getDaoSession().getLoveBeanDao().deleteAll();
    }

    /**
     * 清空历史对象
     */
    public static void deleteHistoryAll() {
        ApplicationConfig.getDaoSession().getHistoryBeanDao().deleteAll();
    }

    /**
     * 更新点赞对象
     */
    public static void updateLove(WallPagerLove wpLove) {
        // The row is matched by the entity's id, so wpLove must carry an id from an earlier insert
        // or load.
        ApplicationConfig.getDaoSession().getWallPagerLoveDao().update(wpLove);
    }

    /**
     * 查询所有对象
     */
    public static List<WallPagerLove> queryAll() {
        // Every row, with no ordering or limit, unlike queryUserWallPaperQuery.
        return ApplicationConfig.getDaoSession().getWallPagerLoveDao().loadAll();
    }

    /**
     * 查询本地用户上传壁纸对象
     */
    public static List<UserWallPaperBean> queryUserWallPaperQuery() {
        // Sorted by id ascending and capped at 30, so with 45 stored rows only the 30 lowest ids
        // are returned.
        return ApplicationConfig.getDaoSession().getUserWallPaperBeanDao().queryBuilder().orderAsc(UserWallPaperBeanDao.Properties.Id).limit(30).build().list();
    }

    /**
     * 查询所有message对象
     */
    public static List<MessageDataBean> queryAllmessage() {
        return ApplicationConfig.getDaoSession().getMessageDataBeanDao().loadAll();
    }

    /**
     * 查询所有对象
     */
    public static List<LoveBean> queryLoveBeanAll() {
        return ApplicationConfig.getDaoSession().getLoveBeanDao().loadAll();
    }

    /**
     * 查询历史对象
     */
    public static List<HistoryBean> queryHistoryAll() {
        return ApplicationConfig.getDaoSession().getHistoryBeanDao().loadAll();
    }

}
