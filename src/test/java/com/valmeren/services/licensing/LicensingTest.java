/*
 * Requests each kind of licence from the factory and checks that a refused licence reports no days
 * left, an expired date and the refusal reason. It also checks that confirm never announces an
 * extension and that a document carrying licence ids fails both checks once parsed as a receiver
 * sees it. Finally, the block encryption used for licence data must round-trip under its own key
 * and not under another.
 */
package com.valmeren.services.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garrarix.b3impl.boi1.UserSession;
import com.valmeren.bdf.TestPeer;
import com.valmeren.co.BusDoc;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.ContentInfoCoImpl;
import com.valmeren.co.dom.LicenseInfoCoImpl;
import com.valmeren.services.security.BlockEncryption;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Licences against the licence-server stand-in, which refuses every request: nothing takes a
 * refused licence for a granted one.
 */
class LicensingTest {

    @Test
    void eachLicenceTypeIsRequestedAndRefused() throws Exception {
        // The three-argument named-user call also carries a user and a fully qualified host name.
        ILicense[] licences = {
            LicenseFactory.createServerLicense(ILicense.PRODUCT_ID_JAVA, "Connector for Java"),
            LicenseFactory.createSOAPHTTPConnectorLicense(),
            LicenseFactory.createConcurrentUserLicense(ILicense.PRODUCT_ID_ERP),
            LicenseFactory.createXMLConnectorLicense(),
            LicenseFactory.createNamedUserLicense(ILicense.PRODUCT_ID_STUDIO),
            LicenseFactory.createNamedUserLicense(ILicense.PRODUCT_ID_STUDIO, "jdoe", "pc1.corp.local"),
            LicenseFactory.createStudioLicense() };
        // Parallel to licences: the SOAP/HTTP connector licence is a server licence, the XML
        // connector a concurrent-user one, and the studio licence a named-user one.
        Class[] types = { ServerLicense.class, ServerLicense.class, ConcurrentUserLicense.class,
            ConcurrentUserLicense.class, NamedUserLicense.class, NamedUserLicense.class, NamedUserLicense.class };
        for (int i = 0; i < licences.length; i++) {
            assertEquals(types[i], licences[i].getClass());
            // A refused licence reads as -1 days left and the date text "Expired".
            assertEquals(-1, licences[i].getDaysLeft());
            assertEquals("Expired", licences[i].getFormattedExpirationDate());
            // The message begins with text that depends on the product, so only its ending is
            // fixed.
            assertTrue(licences[i].getMessage().endsWith(" is not valid, reason: 'Out of licenses for product'"),
                licences[i].getMessage());
            // Each licence is released in the loop, right after its own checks.
            licences[i].release();
        }
        // Only the first label of the host name is kept, so pc1.corp.local gives pc1.
        assertEquals("pc1", licences[5].getHostName());
    }

    @Test
    void theConfirmOfARefusedLicenceAsksAgainAndNeverAnnouncesItExtended() throws Exception {
        License licence = (License) LicenseFactory.createServerLicense(ILicense.PRODUCT_ID_JAVA, "Connector for Java");
        Vector<LicenseEvent> events = new Vector<LicenseEvent>();
        // Every event fired during confirm is collected for the check below.
        licence.addLicenseListener(events::add);
        // Even when refused, confirm returns the default confirm interval.
        assertEquals(License.DEFAULT_CONFIRM_TIME, licence.confirm());
        assertEquals(-1, licence.getDaysLeft());
        // Events with other reasons may occur; only an extension is forbidden.
        for (LicenseEvent event : events)
            assertNotEquals(LicenseEvent.REASON_EXTENDED, event.getReason());
        licence.release();
    }

    @Test
    void aRefusedLicenceDoesNotPassTheLicenceChecksOfADocument() throws Exception {
        // what clients send: a content licence id, and an override that is not the key
        BusDoc doc = new BusDocFactoryImpl().createBusDoc();
        doc.setContentInfo(new ContentInfoCoImpl(String.valueOf(ILicense.PRODUCT_ID_JAVA)));
        UserSession session = new UserSession(null);
        session.enableLicenseOverrideWithId("override", ILicense.PRODUCT_ID_JAVA);
        doc.setLicenseInfo(session.getLicenseInfo());
        // as the server reads them
        BusDoc parsed = TestPeer.parse(doc.toMessage().getText());
        try {
            // The content licence id names the refused product, and the override id is not a valid
            // key, so both checks fail.
            assertFalse(parsed.getContentInfo().checkLicenseId());
            assertFalse(parsed.getLicenseInfo().checkKey());
        } finally {
            // Released in finally, so licences taken by the checks do not outlast the test even
            // when an assertion fails.
            ContentInfoCoImpl.releaseContentLicenses();
            LicenseInfoCoImpl.releaseOverrideLicenses();
        }
    }

    @Test
    void licenceDataTravelsEncryptedAndComesBackUnderItsKeyOnly() {
        // The euro sign shows that non-ASCII text survives encryption.
        String plain = "60805;jdoe;\u20ac";
        String encrypted = BlockEncryption.Encrypt(plain, "key one");
        // The encrypted text is upper-case hexadecimal.
        assertTrue(encrypted.matches("[0-9A-F]+"), encrypted);
        // Encrypting the same text twice gives different output, so encryption is not
        // deterministic.
        assertNotEquals(encrypted, BlockEncryption.Encrypt(plain, "key one"));
        assertEquals(plain, BlockEncryption.DecryptToString(encrypted, "key one"));
        String other;
        // A wrong key may either throw IllegalArgumentException or return other text; in both
        // cases the plain text must not come back.
        try {
            other = BlockEncryption.DecryptToString(encrypted, "key two");
        } catch (IllegalArgumentException e) {
            other = null;
        }
        assertNotEquals(plain, other);
    }
}
