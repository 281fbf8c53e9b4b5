/*
 * Builds and reads AddPlaceRequest objects in the SafeParcel format, as the Parcelable creator for
 * that class. writeToParcel writes each field under a numeric id: 1 name, 2 LatLng, 3 address, 4
 * place types, 5 phone number, 6 website Uri, and 1000 the version code. createFromParcel reads
 * fields back by those same ids in whatever order they arrive, so the two id lists must stay in
 * step. The header written first carries the object's size, which tells the reader where to stop.
 */
package com.google.android.gms.location.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class e implements Parcelable.Creator {
    static void writeToParcel(AddPlaceRequest addPlaceRequest, Parcel parcel,
            int flags) {
        // The returned start position is passed to finishObjectHeader, which fills in the object's
        // length once every field is written. With false as the last argument, a null value writes
        // no field at all, and the reader then keeps its null default.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, addPlaceRequest.getName(), false);
        SafeParcelWriter.writeInt(parcel, 1000, addPlaceRequest.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, addPlaceRequest.getLatLng(), flags, false);
        SafeParcelWriter.writeString(parcel, 3, addPlaceRequest.getAddress(), false);
        SafeParcelWriter.writeIntegerList(parcel, 4, addPlaceRequest.getPlaceTypes(), false);
        SafeParcelWriter.writeString(parcel, 5, addPlaceRequest.getPhoneNumber(), false);
        SafeParcelWriter.writeParcelable(parcel, 6, addPlaceRequest.getWebsiteUri(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Uri websiteUri = null;
        // The returned value is the absolute position where this object's data ends. The loop
        // below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String phoneNumber = null;
        ArrayList<Integer> placeTypes = null;
        String address = null;
        LatLng latLng = null;
        String name = null;
        // Each pass reads one tagged field. A field that never appears keeps its initial null or
        // 0.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    address = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    placeTypes = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 5:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    websiteUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by its encoded length, so a parcel that carries
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The reads must land exactly on the end. A read that runs past it throws ParseException.
        if (parcel.dataPosition() == end) {
            return new AddPlaceRequest(versionCode, name, latLng, address, placeTypes, phoneNumber, websiteUri);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // This array is typed as AddPlaceRequest, so callers can cast it to that element type.
        return new AddPlaceRequest[size];
    }
}
