/*
 * Serializable user profile shared by several responses and by the stored WeChat data. token,
 * isGuide and the profile fields have no setters. isWx, nickname, headimgurl and sex can be set,
 * so WeChat data can be written into an instance locally.
 */
package com.prirara.gre.entity;

import java.io.Serializable;

/**
 * 用户信息，登录、注册、绑定、user/findById、user/changeInfo 的 body。
 * 微信用户信息（昵称、headimgurl、sex）也用它保存，见 Apphelper.putWxUserInfo。
 */
public class UserBean implements Serializable {

    private String token;
    /**
     * 1 还未做引导
     */
    private int isGuide;
    /**
     * 1 微信账号
     */
    private int isWx;
    private String phone;
    private String nickname;
    private String photo;
    /**
     * "0" 女，"1" 男
     */
    private String gender;
    /**
     * birth is a long number, unlike the string fields around it.
     */
    private long birth;
    private String email;
    /**
     * 微信头像
     */
    private String headimgurl;
    /**
     * 微信性别："1" 男，"2" 女，"0" 未知
     */
    private String sex;

    public String getToken() {
        return token;
    }

    public int getIsGuide() {
        return isGuide;
    }

    /**
     * isWx can be set here but has no getter in this class.
     */
    public void setIsWx(int isWx) {
        this.isWx = isWx;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getGender() {
        return gender;
    }

    public long getBirth() {
        return birth;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
