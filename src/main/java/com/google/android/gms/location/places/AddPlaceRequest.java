/*
 * Holds the details of a place to be added, in final fields, and carries them across processes as
 * a Parcel. Writing goes through e's static writeToParcel and reading goes through the CREATOR,
 * which is also an e, so the parcel's field ids and their order live in e and not here. The
 * getters return the stored references as they are, the list included.
 */
package com.google.android.gms.location.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A request to add a place: its name, position, address, place types, phone and website. The
 * parcel layout is e's.
 */
public final class AddPlaceRequest implements Parcelable {
    /**
     * Android finds this field by name when it rebuilds an instance from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final e CREATOR = new e();

    final int versionCode;
    private final String name;
    private final LatLng latLng;
    private final String address;
    private final List<Integer> placeTypes;
    private final String phoneNumber;
    private final Uri websiteUri;

    public AddPlaceRequest(int versionCode, String name, LatLng latLng, String address,
            List<Integer> placeTypes, String phoneNumber, Uri websiteUri) {
        this.versionCode = versionCode;
        this.name = name;
        this.latLng = latLng;
        this.address = address;
        this.placeTypes = placeTypes;
        this.phoneNumber = phoneNumber;
        this.websiteUri = websiteUri;
    }

    public final String getName() {
        return name;
    }

    public final LatLng getLatLng() {
        return latLng;
    }

    public final String getAddress() {
        return address;
    }

    public final List<Integer> getPlaceTypes() {
        return placeTypes;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final Uri getWebsiteUri() {
        return websiteUri;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Delegates the write so that the written layout sits in e, beside the code that reads it
        // back; flags are passed on unchanged.
        e.writeToParcel(this, parcel, flags);
    }
}
