// Stand-in for the Umeng social sign-in service: the platforms a user can sign in with.
package com.umeng.socialize.bean;

/**
 * Holds far fewer platforms than the Umeng SDK's enum.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
