package com.valmeren.services.guid.standard;

import com.valmeren.services.guid.Guid;
import com.valmeren.services.guid.GuidFactory;

import java.util.UUID;

/**
 * The default GuidFactory: 32 hexadecimal digits from a random 128-bit number. Unique near
 * enough; no host or time is put in.
 */
public class NearEnoughGuidFactory extends GuidFactory {

    public Guid createGuid() {
        UUID uuid = UUID.randomUUID();
        return new Guid(hex(uuid.getMostSignificantBits()) + hex(uuid.getLeastSignificantBits()));
    }

    private static String hex(long bits) {
        String digits = Long.toHexString(bits).toUpperCase();
        while (digits.length() < 16)
            digits = "0" + digits;
        return digits;
    }
}
