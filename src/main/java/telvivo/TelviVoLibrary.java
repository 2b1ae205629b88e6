/*
 * Java binding to the native telviVo library, through JNA's interface mapping. The static fields
 * build each other in textual order: the extracted library path and the calling options feed both
 * the NativeLibrary handle and the INSTANCE proxy that callers use. The PointerType subclasses
 * give each C pointer type its own Java type, so the method signatures cannot be mixed up.
 * SCNCreate returns the HANDLE that every other method takes as its first argument, and SCNClose
 * is the method that receives it last.
 */
package telvivo;

import com.ochafik.lang.jnaerator.runtime.LibraryExtractor;
import com.ochafik.lang.jnaerator.runtime.MangledFunctionMapper;
import com.sun.jna.Function;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.Platform;
import com.sun.jna.PointerType;
import com.sun.jna.win32.StdCallLibrary;
import java.util.HashMap;
import java.util.Map;

/**
 * On Windows calls use the stdcall convention, and each method name is matched to a library export
 * through MangledFunctionMapper. Every method returns a boolean, which JNA carries as a 32-bit
 * native int where any nonzero value reads as true.
 */
public interface TelviVoLibrary extends StdCallLibrary {
    public static final String JNA_LIBRARY_NAME = LibraryExtractor.getLibraryPath("telviVo", true, TelviVoLibrary.class);
    /**
     * Off Windows, the defaults are copied into a new map before the C convention is put in, so
     * the shared MangledFunctionMapper.DEFAULT_OPTIONS map is left unchanged.
     */
    public static final Map<Object, Object> JNA_OPTIONS = Platform.isWindows() ? MangledFunctionMapper.DEFAULT_OPTIONS : new HashMap<Object, Object>(MangledFunctionMapper.DEFAULT_OPTIONS) {{ put(OPTION_CALLING_CONVENTION, Function.C_CONVENTION); }};
    public static final NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(TelviVoLibrary.JNA_LIBRARY_NAME, TelviVoLibrary.JNA_OPTIONS);
    /**
     * This relies on the name and options being set on the lines above; a static field read before
     * its initializer runs would still be null.
     */
    public static final TelviVoLibrary INSTANCE = (TelviVoLibrary)Native.loadLibrary(TelviVoLibrary.JNA_LIBRARY_NAME, TelviVoLibrary.class, TelviVoLibrary.JNA_OPTIONS);
    public static final int __4INRDR_API_C__ = 1;
    /// C type : LPBYTE
    public static class LPBYTE extends PointerType {
        /**
         * Wraps memory that the caller supplies, such as a JNA Memory block; the buffer size goes
         * to the native call in a separate int argument.
         */
        public LPBYTE(Pointer address) {
            super(address);
        }
        /**
         * The no-argument constructor leaves the pointer null, which is what JNA uses when it
         * builds a return value of this type.
         */
        public LPBYTE() {
            super();
        }
    };
    /// C type : LPDWORD
    public static class LPDWORD extends PointerType {
        /**
         * A DWORD is 32 bits wide, so the wrapped memory needs at least 4 bytes.
         */
        public LPDWORD(Pointer address) {
            super(address);
        }
        public LPDWORD() {
            super();
        }
    };
    /// C type : LPWORD
    public static class LPWORD extends PointerType {
        /**
         * A WORD is 16 bits wide, so the wrapped memory needs at least 2 bytes.
         */
        public LPWORD(Pointer address) {
            super(address);
        }
        public LPWORD() {
            super();
        }
    };
    /// C type : HANDLE
    public static class HANDLE extends PointerType {
        public HANDLE(Pointer address) {
            super(address);
        }
        public HANDLE() {
            super();
        }
    };
    public TelviVoLibrary.HANDLE SCNCreate(boolean bReset);
    public boolean SCNWhatsRunning(TelviVoLibrary.HANDLE hDevice, TelviVoLibrary.LPBYTE IdentifyLetter);
    /**
     * Java bytes are signed, so unsigned values keep their bit pattern: an intensity of 200 is
     * passed as (byte)200, which is -56.
     */
    public boolean SCNInitialize(TelviVoLibrary.HANDLE hDevice, byte ledRed, byte ledGreen, byte ledBlue, byte currentLimit, byte minOnTime);
    public boolean SCNRead(TelviVoLibrary.HANDLE hDevice, TelviVoLibrary.LPBYTE Response, int ResponseSize, TelviVoLibrary.LPDWORD ReceivedBytes);
    public boolean SCNReadTicket(TelviVoLibrary.HANDLE hDevice, TelviVoLibrary.LPBYTE Response, int ResponseSize, TelviVoLibrary.LPDWORD ReceivedBytes);
    public boolean SCNStopReading(TelviVoLibrary.HANDLE hDevice);
    public boolean SCNGetStatus(TelviVoLibrary.HANDLE hDevice, TelviVoLibrary.LPWORD hwDeviceStatus);
    public boolean SCNSetLedIntensity(TelviVoLibrary.HANDLE hDevice, byte ledRed, byte ledGreen, byte ledBlue, byte ledWhite);
    public boolean SCNStaticRead(TelviVoLibrary.HANDLE hDevice, byte ledRed, byte ledGreen, byte ledBlue, byte ledWhite, byte currentLimit, byte preDivider, byte barWidth, byte barNumberDiv4096, TelviVoLibrary.LPBYTE Response, int ResponseSize, TelviVoLibrary.LPDWORD ReceivedBytes);
    /**
     * The WORD is passed as a signed short, so a vector of 0x8000 is written (short)0x8000, which
     * is -32768.
     */
    public boolean SCNEngageEngine(TelviVoLibrary.HANDLE hDevice, short wResetVector);
    public boolean SCNSetFER(TelviVoLibrary.HANDLE hDevice, TelviVoLibrary.LPBYTE Response, int ResponseSize);
    /**
     * The address and the size are both plain Java ints; pData must wrap at least nSize bytes.
     */
    public boolean SCNWriteRam(TelviVoLibrary.HANDLE hDevice, int RamAddress, TelviVoLibrary.LPBYTE pData, int nSize);
    public boolean SCNWriteFlash(TelviVoLibrary.HANDLE hDevice, int FlashAddress, TelviVoLibrary.LPBYTE pData, int nSize);
    public boolean SCNSaveTuningParams(TelviVoLibrary.HANDLE hDevice);
    public boolean SCNSaveTicketDescriptor(TelviVoLibrary.HANDLE hDevice);
    public boolean SCNGetFWRelease(TelviVoLibrary.HANDLE hDevice, byte ReleaseMajor, byte ReleaseMinor, TelviVoLibrary.LPBYTE Response, int ResponseSize, TelviVoLibrary.LPDWORD ReceivedBytes);
    public boolean SCNRunApplication(TelviVoLibrary.HANDLE hDevice);
    public boolean SCNRunBootstrap(TelviVoLibrary.HANDLE hDevice);
    public boolean SCNRunLoader(TelviVoLibrary.HANDLE hDevice);
    public boolean SCNFlashBlockErase(TelviVoLibrary.HANDLE hDevice, byte BlockApplication);
    /**
     * The word pointer and word count are ints, while ResponseSize gives the capacity of Response
     * in its own int argument.
     */
    public boolean SCNReadMemory(TelviVoLibrary.HANDLE hDevice, int WordPtr_RAM_CodeSpace, int NumberOfWords, TelviVoLibrary.LPBYTE Response, int ResponseSize, TelviVoLibrary.LPDWORD ReceivedBytes);
    public boolean SCNClose(TelviVoLibrary.HANDLE hDevice);
}
