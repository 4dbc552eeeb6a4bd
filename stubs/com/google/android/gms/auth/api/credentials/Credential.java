// Stand-in for Smart Lock for Passwords' credential (a sign-in SDK): an id and a password, parcelable
// so it can travel in an Intent extra under EXTRA_KEY.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public class Credential implements Parcelable {
    public static final String EXTRA_KEY = "stand-in.credential";

    private final String id;
    private final String password;

    private Credential(String id, String password) {
        this.id = id;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id and password travel in the parcel, unlike the Play services Credential,
        // which also carries name, account type and profile picture.
        dest.writeString(id);
        dest.writeString(password);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in.readString(), in.readString());
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    public static final class Builder {
        private final String id;
        private String password;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Credential build() {
            return new Credential(id, password);
        }
    }
}
