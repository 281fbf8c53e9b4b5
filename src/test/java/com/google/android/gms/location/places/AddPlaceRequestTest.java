/*
 * Round-trips AddPlaceRequest through a real Parcel, and through hand-built safe-parcel bytes, to
 * check how e reads it back. Every field survives a full write and read. An object with only some
 * ids present leaves the other fields at null or 0 and steps over an id it has no field for. A
 * header whose size ends inside a field makes reading fail with a ParseException.
 */
package com.google.android.gms.location.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddPlaceRequestTest {
    /** Reads the parcel back from its start, as Android does with a CREATOR. */
    private static AddPlaceRequest readBack(Parcel parcel) {
        // Writing leaves the position at the end of the data; without rewinding, the reader would
        // start past everything that was written.
        parcel.setDataPosition(0);
        return (AddPlaceRequest) AddPlaceRequest.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void everyFieldIsWrittenAndReadBack() {
        AddPlaceRequest request = new AddPlaceRequest(2, "Tower", new LatLng(48.85, 2.29), "Champ de Mars",
                Arrays.asList(1, 34), "+33 1 00 00 00 00", Uri.parse("https://example.com/tower"));
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);

        AddPlaceRequest copy = readBack(parcel);
        assertEquals(2, copy.versionCode);
        assertEquals("Tower", copy.getName());
        assertEquals(new LatLng(48.85, 2.29), copy.getLatLng());
        assertEquals("Champ de Mars", copy.getAddress());
        assertEquals(Arrays.asList(1, 34), copy.getPlaceTypes());
        assertEquals("+33 1 00 00 00 00", copy.getPhoneNumber());
        assertEquals(Uri.parse("https://example.com/tower"), copy.getWebsiteUri());
    }

    @Test
    public void absentFieldsKeepDefaultsAndUnknownIdsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 42 is one that AddPlaceRequest has no field for. The reader must step over it by its
        // stored size and still find id 3, the address.
        SafeParcelWriter.writeString(parcel, 42, "from a newer version", false);
        SafeParcelWriter.writeString(parcel, 3, "Main Street", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);

        AddPlaceRequest copy = readBack(parcel);
        // The version code was never written, so it keeps the int default.
        assertEquals(0, copy.versionCode);
        assertNull(copy.getName());
        assertNull(copy.getLatLng());
        assertEquals("Main Street", copy.getAddress());
        assertNull(copy.getPlaceTypes());
        assertNull(copy.getPhoneNumber());
        assertNull(copy.getWebsiteUri());
    }

    @Test
    public void aFieldRunningPastTheEndThrows() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The int 1 goes in under id 1000. With a small id the field takes 8 bytes: a 4-byte
        // header that packs the id and the size, then the 4-byte value.
        SafeParcelWriter.writeInt(parcel, 1000, 1);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // The object's size now ends inside the version's value.
        parcel.setDataPosition(start - 4);
        // The true size is dataSize - start = 8; writing 8 - 2 = 6 makes the object end two bytes
        // into the int.
        parcel.writeInt(parcel.dataSize() - start - 2);
        try {
            readBack(parcel);
            fail();
        } catch (SafeParcelReader.ParseException expected) {
            assertTrue(expected.getMessage().startsWith("Overread allowed size end="));
        }
    }
}
