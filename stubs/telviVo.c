/* Stand-in for the telviVo scanner library and its device. The ticket in the slot is the file named
 * by TELVIVO_TICKET. Registers at the start of the 64 KiB memory: 0-3 LED red, green, blue, white;
 * 4 current limit; 5 minimum on time; 6-7 reset vector, low byte first; 8-15 FER. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef int BOOL;
typedef unsigned char BYTE;
typedef unsigned short WORD;
typedef unsigned int DWORD;
typedef void *HANDLE;

static BYTE memory[0x10000], running = 'A';
static WORD status;
static HANDLE device;

#define CALL(declaration, ...) BOOL declaration { if (!device || h != device) return 0; __VA_ARGS__; return 1; }

HANDLE SCNCreate(BOOL bReset)
{
	if (bReset) { memset(memory, 0, sizeof memory); status = 0; running = 'A'; }
	return device = memory;
}

CALL(SCNClose(HANDLE h), device = NULL)
CALL(SCNWhatsRunning(HANDLE h, BYTE *letter), *letter = running)
CALL(SCNRunApplication(HANDLE h), running = 'A')
CALL(SCNRunBootstrap(HANDLE h), running = 'B')
CALL(SCNRunLoader(HANDLE h), running = 'L')
CALL(SCNGetStatus(HANDLE h, WORD *deviceStatus), *deviceStatus = status)
CALL(SCNStopReading(HANDLE h), status &= ~2)
CALL(SCNSaveTuningParams(HANDLE h), status |= 8)
CALL(SCNSaveTicketDescriptor(HANDLE h), status |= 16)
CALL(SCNEngageEngine(HANDLE h, WORD resetVector), memory[6] = resetVector; memory[7] = resetVector >> 8; status |= 4)

CALL(SCNSetLedIntensity(HANDLE h, BYTE red, BYTE green, BYTE blue, BYTE white),
	memory[0] = red; memory[1] = green; memory[2] = blue; memory[3] = white)

CALL(SCNInitialize(HANDLE h, BYTE red, BYTE green, BYTE blue, BYTE currentLimit, BYTE minOnTime),
	SCNSetLedIntensity(h, red, green, blue, memory[3]); memory[4] = currentLimit; memory[5] = minOnTime; status |= 1)

CALL(SCNReadTicket(HANDLE h, BYTE *response, DWORD size, DWORD *received),
	FILE *ticket = fopen(getenv("TELVIVO_TICKET") ?: "", "rb");
	*received = ticket ? fread(response, 1, size, ticket) : 0;
	if (ticket) fclose(ticket);
	status |= 2;
	if (!*received) return 0)

BOOL SCNRead() __attribute__((alias("SCNReadTicket")));

CALL(SCNStaticRead(HANDLE h, BYTE red, BYTE green, BYTE blue, BYTE white, BYTE currentLimit, BYTE preDivider,
		BYTE barWidth, BYTE barNumberDiv4096, BYTE *response, DWORD size, DWORD *received),
	SCNSetLedIntensity(h, red, green, blue, white); memory[4] = currentLimit;
	return SCNReadTicket(h, response, size, received))

CALL(SCNWriteRam(HANDLE h, DWORD address, BYTE *data, DWORD size),
	if (size > sizeof memory || address > sizeof memory - size) return 0; memcpy(memory + address, data, size))
BOOL SCNWriteFlash() __attribute__((alias("SCNWriteRam")));
BOOL SCNSetFER(HANDLE h, BYTE *fer, DWORD size) { return size <= 8 && SCNWriteRam(h, 8, fer, size); }

CALL(SCNFlashBlockErase(HANDLE h, BYTE block),
	if (block >= sizeof memory / 4096) return 0; memset(memory + block * 4096, 0xFF, 4096))

CALL(SCNReadMemory(HANDLE h, DWORD wordAddress, DWORD words, BYTE *response, DWORD size, DWORD *received),
	size_t address = 2ULL * wordAddress, bytes = 2ULL * words;
	if (bytes > size || address + bytes > sizeof memory) return 0;
	memcpy(response, memory + address, *received = bytes))

CALL(SCNGetFWRelease(HANDLE h, BYTE major, BYTE minor, BYTE *response, DWORD size, DWORD *received),
	char text[8];
	DWORD length = sprintf(text, "%u.%u", major, minor);
	if (length > size) return 0;
	memcpy(response, text, *received = length))
