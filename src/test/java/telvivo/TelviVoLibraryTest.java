/*
 * Exercises the native scanner binding and checks the device memory, status and ticket reads it
 * reports. JUnit builds a new instance for each test, so every test gets a fresh handle and a
 * rewritten "T-42" ticket file at the path named by TELVIVO_TICKET. One 64-byte native buffer is
 * shared: bytes 0–59 hold replies and bytes 60–63 hold the received count, and the helpers decode
 * it.
 */
package telvivo;

import static org.junit.Assert.*;

import com.sun.jna.Memory;
import java.nio.file.*;
import org.junit.Test;
import telvivo.TelviVoLibrary.*;

public class TelviVoLibraryTest {
    static final TelviVoLibrary SCN = TelviVoLibrary.INSTANCE;
    Memory buffer = new Memory(64);
    LPBYTE response = new LPBYTE(buffer);
    /**
     * Calls pass a capacity of 60, so replies stop before these last four bytes that hold the
     * count.
     */
    LPDWORD received = new LPDWORD(buffer.share(60));
    Path ticket = Files.write(Paths.get(System.getenv("TELVIVO_TICKET")), "T-42".getBytes());
    HANDLE device = SCN.SCNCreate(true);

    /**
     * Declared only so the field initializers may throw, since Files.write throws IOException.
     */
    public TelviVoLibraryTest() throws Exception {}

    String receivedText() { return new String(buffer.getByteArray(0, buffer.getInt(60))); }

    /**
     * Words are 16-bit, so memory(0, 5) returns 10 bytes; it returns null when the call fails.
     */
    byte[] memory(int wordAddress, int words) {
        return SCN.SCNReadMemory(device, wordAddress, words, response, 60, received) ? buffer.getByteArray(0, 2 * words) : null;
    }

    /**
     * Returns -1 when the call fails.
     */
    int status() { return SCN.SCNGetStatus(device, new LPWORD(buffer)) ? buffer.getShort(0) : -1; }

    boolean running(char letter) { return SCN.SCNWhatsRunning(device, response) && buffer.getByte(0) == letter; }

    @Test public void openAndClose() {
        // A second close on the same handle must fail.
        assertTrue(SCN.SCNClose(device) && !SCN.SCNClose(device));
        assertNotNull(TelviVoLibrary.JNA_NATIVE_LIB.getFunction("SCNClose"));
    }

    @Test public void whatsRunning() {
        assertTrue(SCN.SCNRunLoader(device) && running('L') && SCN.SCNRunBootstrap(device) && running('B')
                && SCN.SCNRunApplication(device) && running('A'));
    }

    @Test public void setUp() {
        buffer.setByte(0, (byte) 7);
        assertTrue(SCN.SCNSetLedIntensity(device, (byte) 9, (byte) 9, (byte) 9, (byte) 6) && SCN.SCNSetFER(device, response, 1)
                && SCN.SCNInitialize(device, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5));
        // Bytes 0–2 come from the first three Initialize levels, byte 3 from the last LED argument
        // and bytes 4–5 from the remaining levels. Byte 8 holds the 7 written to the FER buffer.
        assertArrayEquals(new byte[] {1, 2, 3, 6, 4, 5, 0, 0, 7, 0}, memory(0, 5));
    }

    @Test public void readTicket() throws Exception {
        assertTrue(SCN.SCNRead(device, response, 2, received));
        assertEquals("T-", receivedText());
        Files.delete(ticket);
        // Once the ticket file is gone, reading a ticket fails.
        assertFalse(SCN.SCNReadTicket(device, response, 60, received));
    }

    @Test public void staticRead() {
        byte level = 1;
        assertTrue(SCN.SCNStaticRead(device, level, level, level, level, level, level, level, level, response, 60, received));
        assertEquals("T-42", receivedText());
    }

    @Test public void getStatus() {
        assertTrue(SCN.SCNRead(device, response, 60, received) && status() == 2 && SCN.SCNStopReading(device) && status() == 0);
    }

    @Test public void engageEngine() {
        assertTrue(SCN.SCNEngageEngine(device, (short) 0x8000));
        // 0x8000 at word 3 comes back low byte first.
        assertArrayEquals(new byte[] {0, (byte) 0x80}, memory(3, 1));
    }

    @Test public void deviceMemory() {
        buffer.setInt(0, 0x04030201);
        assertTrue(SCN.SCNWriteRam(device, 0x1FFE, response, 4) && SCN.SCNWriteFlash(device, 0x2002, response, 2)
                && SCN.SCNFlashBlockErase(device, (byte) 1));
        // After the erase, the first word reads 0xFF 0xFF. Bytes 3, 4 come from the RAM write and
        // bytes 1, 2 from the flash write.
        assertArrayEquals(new byte[] {-1, -1, 3, 4, 1, 2}, memory(0xFFF, 3));
    }

    @Test public void save() {
        assertTrue(SCN.SCNSaveTuningParams(device) && SCN.SCNSaveTicketDescriptor(device));
        assertEquals(24, status());
    }

    @Test public void firmwareRelease() {
        // "2.200" needs five bytes, so the capacity-4 call fails and the capacity-60 call
        // succeeds.
        assertTrue(!SCN.SCNGetFWRelease(device, (byte) 2, (byte) 200, response, 4, received)
                && SCN.SCNGetFWRelease(device, (byte) 2, (byte) 200, response, 60, received));
        assertEquals("2.200", receivedText());
    }
}
