/*
 * Runs one scan cycle through the native scanner binding. It creates a handle, initializes it,
 * reads one ticket into a 4096-byte buffer and prints as many bytes as the count written to a
 * separate 4-byte word, then stops reading, prints the status and closes.
 */
package telvivo;

import com.sun.jna.Memory;
import telvivo.TelviVoLibrary.*;

public class Example {
    public static void main(String[] args) {
        TelviVoLibrary scanner = TelviVoLibrary.INSTANCE;
        Memory ticket = new Memory(4096), word = new Memory(4);
        HANDLE device = scanner.SCNCreate(true);
        scanner.SCNInitialize(device, (byte) 200, (byte) 200, (byte) 200, (byte) 10, (byte) 5);
        boolean read = scanner.SCNReadTicket(device, new LPBYTE(ticket), 4096, new LPDWORD(word));
        System.out.println(read ? new String(ticket.getByteArray(0, word.getInt(0))) : "No ticket");
        scanner.SCNStopReading(device);
        // The same 4-byte word is reused for the status, and only its first two bytes are read
        // back as a short.
        scanner.SCNGetStatus(device, new LPWORD(word));
        System.out.println("Status: " + word.getShort(0));
        scanner.SCNClose(device);
    }
}
