/*
 * Holds the logged-in user's token, mobile number and new-user flag, and moves them to and from a
 * Parcel; AqJsonCallback sends getToken as the request header.
 */
package com.dorreza.anquangongchengshi.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录用户
 * Parcelable, because MMKV stores it as a Parcelable.
 */
public class UserBean implements Parcelable {

    private String token;//登录凭证
    private String mobile;//手机号
    private int is_new;//1新用户

    /**
     * Reads token, mobile and is_new in the same order writeToParcel writes them; changing one
     * order without the other shifts every value.
     */
    protected UserBean(Parcel in) {
        token = in.readString();
        mobile = in.readString();
        is_new = in.readInt();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(mobile);
        dest.writeInt(is_new);
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_new() {
        return is_new;
    }
}
