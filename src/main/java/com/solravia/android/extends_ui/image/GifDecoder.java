/*
 * Decodes a GIF stream into a list of full-canvas GifFrame bitmaps with their delays. read()
 * resets state and parses the header, logical screen and global color table. It then walks content
 * blocks only until the first image is decoded. close() resumes the walk up to the terminator and
 * closes the stream, so read then close yields every frame. Each image is LZW-decoded into color
 * indices, composited over earlier output according to the last disposal method, and stored as an
 * ARGB_4444 bitmap. Errors are recorded in status rather than thrown, and they stop the block
 * loops.
 */
package com.solravia.android.extends_ui.image;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

/**
 * gif解析器
 */
class GifDecoder {

	/**
	 * Values of status returned by read; any value other than OK makes hasError true.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;

	/**
	 * Size of the LZW string table, matching GIF's 12-bit code limit; pixelStack is one entry
	 * larger.
	 */
	protected static final int MAX_STACK_SIZE = 4096;

	/**
	 * Together with MIN_DELAY these equal the literals in getDelay, which replaces delays under
	 * 0x14 ms with 100 ms.
	 */
	public static final int DEFAULT_DELAY = 100;
	public static final int MIN_DELAY = 0x14;

	/* Resulting bitmap */
	protected Bitmap currentFrame;
	/**
	 * Bitmap of the last completed frame; it is the base canvas for the next frame unless disposal
	 * 3 picks an earlier one.
	 */
	protected Bitmap previousFrame;

	/* LZW decoder working arrays */
	protected short[] prefix;
	protected byte[] suffix;
	/**
	 * Holds one decoded string in reverse order, so popping it emits the pixels in order.
	 */
	protected byte[] pixelStack;
	/**
	 * One color-table index per frame pixel, stored row by row in stream order and reused across
	 * frames.
	 */
	protected byte[] indexPixels;

	/* Raw GIF bytes */
	protected InputStream input;
	/**
	 * STATUS_OK until a read or format problem; checked by every block loop.
	 */
	protected int status;

	/* Stream properties */

	protected int imageWidth;
	protected int imageHeight;
	protected int[] globalColorTable;
	protected int[] localColorTable;
	/**
	 * Local table when the frame has one, otherwise the global table; setPixels maps each index
	 * through it.
	 */
	protected int[] activeColorTable;
	protected boolean hasGlobalColorTable;
	protected int globalColorTableSize;
	protected int backgroundIndex;
	protected int backgroundColor;
	/**
	 * Background value captured when the previous frame finished, used to clear its rectangle
	 * under disposal 2.
	 */
	protected int previousBackgroundColor;
	protected int pixelAspectRatio;
	protected int transparentIndex;
	/**
	 * Length byte of the last sub-block read; 0 or -1 ends the loops in skip and readNetscapeExt.
	 */
	protected int blockSize = 0;

	/* Raw frame data from GIF stream */

	protected byte[] block = new byte[256];
	protected int frameCount;
	protected Vector<GifFrame> frames;

	/* Frame parameters */

	protected boolean hasLocalColorTable;
	protected int localColorTableSize;
	protected boolean interlaced;
	protected int frameX;
	protected int frameY;
	protected int frameWidth;
	protected int frameHeight;
	/**
	 * Set from the current frame's graphic control extension; resetFrame moves it into
	 * lastDisposal, which governs how the next frame is drawn.
	 */
	protected int disposal = 0;
	protected int lastDisposal = 0;
	protected boolean transparent = false;
	protected int delay = 0;

	/**
	 * Stays 1 when the stream carries no Netscape loop extension.
	 */
	protected int loopCount = 1;
	/**
	 * False during read's pass so that readContents stops after one image; true from then on, so
	 * close reads to the end.
	 */
	private boolean decoded = false;

	public GifDecoder() {
		super();
	}

	/**
	 * Gets display duration for specified frame.
	 *
	 * @param n int index of frame
	 * @return delay in milliseconds
	 */
	public int getDelay(int n) {
		// Returns -1 for an index outside the frames. Stored delays below 0x14 ms become 100: for
		// example, a stored 0 or 10 returns 100, while 50 returns 50.
		delay = -1;
		if( (n >= 0) && (n < frameCount) ) {
			delay = frames.elementAt(n).getDelay();
			if(delay < 0x14){
				delay = 100;
			}
		}

		return delay;
	}

	/**
	 * Gets the number of frames read from file.
	 * @return frame count
	 */
	public int getFrameCount() {
		return frameCount;
	}

	/**
	 * Gets the first (or only) image read.
	 *
	 * @return Bitmap containing first frame, or null if none.
	 */
	public Bitmap getFirstFrame() {
		return getFrame(0);
	}

	/**
	 * Gets the "Netscape" iteration count, if any. A count of 0 means repeat indefinitiely.
	 *
	 * @return iteration count if one was specified, else 1.
	 */
	public int getLoopCount() {
		return loopCount;
	}

	/**
	 * Creates new frame image from current data (and previous frames as specified by their disposition codes).
	 */
	protected void setPixels() {
		// expose destination image's pixels as int array
		// fill in starting image contents based on last image's dispose code

		int[] dest = new int[imageWidth * imageHeight];
		// lastDisposal is 0 for the first frame and after a frame with no graphic control
		// extension; the int array then starts as all zeros, fully transparent.
		if( lastDisposal > 0 ) {
			// Disposal 3 starts from the frame before the disposed one. frameCount already
			// includes the current frame, so frameCount 4 gives index 1. For the second frame
			// there is no such frame and previousFrame becomes null.
			if( lastDisposal == 3 ) {
				int n = frameCount - 2;
				if( n > 0 ) {
					previousFrame = getFrame(n - 1);
				}
				else {
					previousFrame = null;
				}
			}

			if( previousFrame != null ) {
				previousFrame.getPixels(dest, 0, imageWidth, 0, 0, imageWidth, imageHeight);

				// Disposal 2 clears the previous frame's rectangle to its captured background
				// color, or to 0 when the current frame is transparent. Rows past the canvas
				// bottom stop the loop, and columns are cut at the row end.
				if( lastDisposal == 2 ) {
					// fill last image rect area with background color
					int c = 0;
					if (!transparent) {
						c = previousBackgroundColor;
					}
					for (int i = 0; i < lastHeight; i++) {
						int row = lastY + i;
						if (row >= imageHeight) {
							break;
						}
						int rowEnd = (row + 1) * imageWidth;
						int n1 = row * imageWidth + lastX;
						int n2 = Math.min(n1 + lastWidth, rowEnd);
						for (int k = n1; k < n2; k++) {
							dest[k] = c;
						}
					}
				}
			}
		}


		int pass = 1;
		int inc = 8;
		int iline = 0;
		for(int i = 0; i < frameHeight; i++) {
			int line = i;
			if(interlaced) {
				if(iline >= frameHeight) {
					pass++;
					switch(pass) {
					case 2:
						iline = 4;
						break;

					case 3:
						iline = 2;
						inc = 4;
						break;

					case 4:
						iline = 1;
						inc = 2;
						break;

					default:
						break;
					}
				}

				line = iline;
				iline += inc;
			}

			// Frame rows are shifted by frameY and dropped past the canvas bottom; dlim cuts
			// columns that run past the canvas row.
			line += frameY;
			if(line < imageHeight) {
				int k = line * imageWidth;
				int dx = k + frameX; //  start of line in dest
				int dlim = dx + frameWidth; //  end of dest line
				if((k + imageWidth) < dlim){
					dlim = k + imageWidth; //  past dest edge

				}
				// Source row i is read in stream order whatever canvas line the interlace mapping
				// chose for it.
				int sx = i * frameWidth;
				while (dx < dlim) {
					int index = indexPixels[sx++] & 0xff;
					int c = activeColorTable[index];
					// 0 is the transparent entry, which readImage zeroed in the table, so the
					// canvas pixel underneath is kept.
					if(c != 0){
						dest[dx] = c;
					}
					dx++;
				}
			}
		}

		// The composited ints become the frame bitmap at 4 bits per channel, which uses half the
		// memory of ARGB_8888 and coarsens colors.
		currentFrame = Bitmap.createBitmap(dest, imageWidth, imageHeight, Bitmap.Config.ARGB_4444);

	}

	/**
	 * Reads GIF file from specified input stream.
	 *
	 * @param is InputStream containing GIF file.
	 * @return read status code.
	 */
	public int read(InputStream is) {
		// reset clears status, the frame count and the frame list; a null stream gives
		// STATUS_OPEN_ERROR without reading anything.
		reset();
		if(is != null) {
			input = is;
			readHeader();

			if(!hasError()) {
				// First pass only: readContents returns after the first image because decoded is
				// still false.
				readContents();
				if(frameCount < 0) {
					status = STATUS_FORMAT_ERROR;
				}
			}
		}
		else {
			status = STATUS_OPEN_ERROR;
		}

		// Set in every case, so the later close() call reads on to the terminator.
		decoded = true;

		return status;
	}

	public void close(){
		// Decodes all remaining frames through the terminator, then closes the stream and ignores
		// any exception from closing.
		readContents();
		try {
			input.close();
		} catch (Exception e) {
			// 忽略关闭时的异常
		}
	}

	/**
	 * Decodes LZW image data into pixel array.
	 *
	 */
	protected void decodeLzw() {
		int nullCode = -1;
		int npix = frameWidth * frameHeight;

		// allocate new pixel array
		if (indexPixels == null || indexPixels.length < npix) {
			indexPixels = new byte[npix];
		}

		if (prefix == null){
			prefix = new short[MAX_STACK_SIZE];
		}

		if (suffix == null){
			suffix = new byte[MAX_STACK_SIZE];
		}

		if (pixelStack == null){
			pixelStack = new byte[MAX_STACK_SIZE + 1];
		}

		//  Initialize GIF data stream decoder.
		int data_size = readByte();
		// A minimum code size above 11 would start codes at 13 bits or more, beyond the 4096-entry
		// table, so the frame is rejected.
		if (data_size < 0 || data_size > 11) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		// For example, data_size 2 gives clear code 4, end code 5, first free entry 6, and 3-bit
		// codes with mask 7.
		int clear = 1 << data_size;
		int end_of_information = clear + 1;
		int available = clear + 2;
		int old_code = nullCode;
		int code_size = data_size + 1;
		int code_mask = (1 << code_size) - 1;
		// Each root code below clear stands for the single index equal to itself.
		for(int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte)code;
		}

		// Decode GIF pixel stream.
		int datum = 0;
		int bits = 0;
		int count = 0;
		int first = 0;
		int top = 0;
		int bi = 0;
		int pi = 0;

		for(int i = 0; i < npix; ) {
			if(top == 0) {
				// Codes are packed least significant bit first, so each new byte is placed above
				// the bits already held in datum until a whole code fits.
				if(bits < code_size) {
					//  Load bytes until there are enough bits for a code.
					if(count == 0) {
						// Read a new data block.
						count = readBlock();
						// When the data runs out the loop ends, and the remaining pixels are
						// zeroed below.
						if(count <= 0) {
							break;
						}

						bi = 0;
					}

					datum += (((int)block[bi]) & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}

				//  Get the next code.
				int code = datum & code_mask;
				datum >>= code_size;
				bits -= code_size;

				//  Interpret the code
				if((code > available) || (code == end_of_information)){
					break;
				}

				if(code == clear) {
					//  Reset decoder.
					code_size = data_size + 1;
					code_mask = (1 << code_size) - 1;
					available = clear + 2;
					old_code = nullCode;
					continue;
				}

				// The first code after a clear is a root and is emitted directly.
				if(old_code == nullCode) {
					pixelStack[top++] = suffix[code];
					old_code = code;
					first = code;
					continue;
				}

				int in_code = code;
				// This is the KwKwK case: a code equal to the next free entry stands for the
				// previous string plus that string's first index.
				if(code == available) {
					pixelStack[top++] = (byte)first;
					code = old_code;
				}

				// The walk follows prefix links back to a root and pushes suffixes, leaving the
				// string reversed on the stack.
				while(code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}

				first = ((int)suffix[code]) & 0xff;
				// Add a new string to the string table,

				pixelStack[top++] = (byte)first;
				// The table stops growing at 4096 entries. The code size grows when the next free
				// entry reaches a power of two: available 8 with mask 7 moves to 4-bit codes and
				// mask 15.
				if(available < MAX_STACK_SIZE) {
					prefix[available] = (short)old_code;
					suffix[available] = (byte)first;
					available++;
					if(((available & code_mask) == 0) && (available < MAX_STACK_SIZE)) {
						code_size++;
						code_mask += available;
					}
				}
				old_code = in_code;
			}

			// Pop a pixel off the pixel stack.
			top--;
			indexPixels[pi++] = pixelStack[top];
			i++;
		}

		// Pixels the data never reached are set to index 0.
		for(int i = pi; i < npix; i++) {
			indexPixels[i] = 0; // clear missing pixels
		}
	}

	/**
	 * Checks for error conditions during decode.
	 * @return true if error, else false.
	 */
	protected boolean hasError() {
		return status != STATUS_OK;
	}

	/**
	 * Initializes or re-initializes reader
	 */
	protected void reset() {
		status = STATUS_OK;
		frameCount = 0;
		frames = new Vector<GifFrame>();
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * Reads next variable length block from input.
	 *
	 * @return number of bytes stored in "buffer"
	 */
	protected int readBlock() {
		// Reads a length byte and then that many bytes into block, looping over short reads; fewer
		// bytes than promised sets STATUS_FORMAT_ERROR. At end of stream the length is -1 and 0 is
		// returned.
		blockSize = readByte();
		int n = 0;
		if(blockSize > 0) {
			try {
				int count = 0;
				while(n < blockSize) {
					count = input.read(block, n, blockSize - n);
					if(count == -1) {
						break;
					}

					n += count;
				}
			} catch(Exception e) {
				e.printStackTrace();
			}

			if(n < blockSize) {
				status = STATUS_FORMAT_ERROR;
			}
		}

		return n;
	}

	/**
	 * Reads color table as 256 RGB integer values
	 *
	 * @param ncolors int number of colors to read
	 * @return int array containing 256 colors (packed ARGB with full alpha)
	 */
	protected int[] readColorTable(int ncolors) {
		// Three bytes per entry; a short read sets STATUS_FORMAT_ERROR and returns null.
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;

		try {
			int count = 0;
			while (n < nbytes) {
				count = input.read(c, n, nbytes - n);
				if (count == -1) {
					break;
				}
				n += count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (n < nbytes) {
			status = STATUS_FORMAT_ERROR;
		}
		else {
			// Entries past ncolors stay 0, and any byte-sized index stays in range.
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = c[j++] & 0xff;
				int g = c[j++] & 0xff;
				int b = c[j++] & 0xff;
				// For example, the bytes 0x12, 0x34 and 0x56 pack to 0xFF123456, fully opaque.
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}

		return tab;
	}

	/**
	 * Main file parser. Reads GIF content blocks.
	 *
	 */
	protected void readContents() {
		// read GIF file content blocks
		boolean done = false;
		// Runs until the terminator, an error, or, on the first pass, the first image.
		while (!(done || hasError())) {
			int code = readByte();
			switch (code) {
			// 0x21 introduces an extension whose label byte follows.
			case 0x21: // extension
				code = readByte();
				switch (code) {
				case 0xf9: // graphics control extension
					readGraphicControl();
					break;

				case 0xff: // application extension
					// For an application extension, the first sub-block holds the 11-byte
					// identifier that is compared below.
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) block[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExt();
					}
					else{
						// skip consumes the remaining sub-blocks up to and including the
						// zero-length one.
						skip(); // don't care
					}
					break;

				case 0xfe:// comment extension
					skip();
					break;

				case 0x01:// plain text extension
					skip();
					break;

				default: // uninteresting extension
					skip();
				}
				break;

			case 0x2c: // image separator
				readImage();
				// 首次读取时读到一帧即停止，其余帧在close()中读取
				if(!decoded){
					done = true;
				}
				break;

			case 0x3b: // terminator
				done = true;
				break;

			// Any other byte, including the -1 that marks end of stream, stops parsing with a
			// format error.
			default:
				status = STATUS_FORMAT_ERROR;
			}
		}
	}

	/**
	 * Reads Graphics Control Extension values
	 *
	 */
	protected void readGraphicControl() {
		readByte(); // block size
		int packed = readByte(); // packed fields
		// Bits 2 to 4 of the packed byte hold the disposal method; 0 is mapped to 1, so a frame
		// with this extension always keeps the canvas it drew.
		disposal = (packed & 0x1c) >> 2; // disposal method
		if (disposal == 0) {
			disposal = 1; // elect to keep old image if discretionary
		}
		transparent = (packed & 1) != 0;
		// The stored value is in hundredths of a second, so 5 becomes 50 ms.
		delay = readShort() * 10; // delay in milliseconds
		transparentIndex = readByte(); // transparent color index
		readByte(); // block terminator
	}

	/**
	 * Reads GIF file header information.
	 *
	 */
	protected void readHeader() {
		String id = "";
		// Reads six bytes, the signature plus the version; only the GIF prefix is checked.
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}

		if (!id.startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
		}
		else
		{
			readLogicalScreen();
			if (hasGlobalColorTable && !hasError()) {
				globalColorTable = readColorTable(globalColorTableSize);
				// The background color is taken only when the index falls inside the table.
				if (globalColorTable != null && backgroundIndex >= 0 && backgroundIndex < globalColorTable.length) {
					backgroundColor = globalColorTable[backgroundIndex];
				}
			}
		}
	}

	/**
	 * Reads next frame image
	 *
	 */
	protected void readImage() {
		int savedColor = 0;

		frameX = readShort(); // (sub)image position & size
		frameY = readShort();
		frameWidth = readShort();
		frameHeight = readShort();
		// Negative values come from end-of-stream reads. The long product keeps the frame pixel
		// count within int range for decodeLzw's array.
		if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0
				|| (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
		}
		int packed = readByte();
		hasLocalColorTable = (packed & 0x80) != 0; // 1 - local color table
		// For example, low bits 3 give 2 to the 4th power, 16 entries.
		localColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
		interlaced = (packed & 0x40) != 0; // 2 - interlace
		if (hasLocalColorTable) {
			localColorTable = readColorTable(localColorTableSize);
			activeColorTable = localColorTable;
		}
		else {
			activeColorTable = globalColorTable;
			// With the global table, a background index equal to the transparent index makes the
			// background 0, so disposal 2 later clears to transparent.
			if (backgroundIndex == transparentIndex) {
				backgroundColor = 0;
			}
		}
		// The transparent entry is zeroed only while this frame is decoded and composited, so
		// setPixels leaves those canvas pixels unchanged. The saved color is put back once the
		// frame is stored.
		boolean applyTransparency = transparent && activeColorTable != null
				&& transparentIndex >= 0 && transparentIndex < activeColorTable.length;
		if (applyTransparency) {
			savedColor = activeColorTable[transparentIndex];
			activeColorTable[transparentIndex] = 0;
		}
		if (activeColorTable == null) {
			status = STATUS_FORMAT_ERROR;
		}

		if (!hasError())
		{
			decodeLzw(); // decode pixel data
			// Consumes the rest of the image data sub-blocks through the zero-length terminator.
			skip();
			if (!hasError()) {
				frameCount++;
				// create new image to receive frame data
				currentFrame = Bitmap.createBitmap(imageWidth, imageHeight,
						Bitmap.Config.ARGB_4444);
				setPixels(); // transfer pixel data to image
				frames.addElement(new GifFrame(currentFrame, delay)); // add image to frame list
				if (applyTransparency) {
					activeColorTable[transparentIndex] = savedColor;
				}
				// Must run after the frame is stored, because it captures currentFrame and this
				// frame's rectangle for the next frame's disposal.
				resetFrame();
			}
		}
	}

	/**
	 * Reads Logical Screen Descriptor
	 *
	 */
	protected void readLogicalScreen() {
		imageWidth = readShort(); // logical screen size
		imageHeight = readShort();
		int packed = readByte();
		hasGlobalColorTable = (packed & 0x80) != 0; // 1 : global color table flag
		// 2-4 : color resolution
		// 5 : gct sort flag

		globalColorTableSize = 2 << (packed & 7); // 6-8 : gct size

		backgroundIndex = readByte(); // background color index
		pixelAspectRatio = readByte(); // pixel aspect ratio

		// The canvas must be non-empty and small enough for one int array in setPixels.
		if (imageWidth <= 0 || imageHeight <= 0
				|| (long) imageWidth * imageHeight > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
		}
	}

	/**
	 * Reads Netscape extenstion to obtain iteration count
	 *
	 */
	protected void readNetscapeExt() {
		do {
			readBlock();
			// Sub-block id 1 carries the loop count as a little-endian 16-bit value, so the bytes
			// 0x05 and 0x00 give 5.
			if (block[0] == 1) {
				// loop count sub-block
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Reads next 16-bit value, LSB first
	 *
	 */
	protected int readShort() {
		// read 16-bit value, LSB first
		return readByte() | (readByte() << 8);
	}

	/**
	 * Resets frame state for reading next image.
	 *
	 */
	protected void resetFrame() {
		// Remembers this frame's disposal, rectangle, bitmap and background for the next
		// setPixels. Per-frame control values go back to defaults, so a frame without its own
		// graphic control extension does not inherit them.
		lastDisposal = disposal;
		lastX = frameX;
		lastY = frameY;
		lastWidth = frameWidth;
		lastHeight = frameHeight;
		previousFrame = currentFrame;
		previousBackgroundColor = backgroundColor;
		disposal = 0;
		transparent = false;
		delay = 0;
		localColorTable = null;
	}

	/**
	 * Skips variable length blocks up to and including next zero length block.
	 *
	 */
	protected void skip() {
		// Stops after the zero-length block, at end of stream, or on an error.
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}

	public Vector<GifFrame> getFrames() {
		return frames;
	}

	/**
	 * Reads a single byte from the input stream.
	 *
	 * @return byte read.
	 */
	protected int readByte() {
		// The stream's -1 at end of stream is returned unchanged; only an exception sets a format
		// error, and 0 is returned then.
		int curByte = 0;
		try {
			curByte = input.read();
		} catch (Exception e) {
			status = STATUS_FORMAT_ERROR;
		}
		return curByte;
	}

	/**
	 * Returns specified frame as Bitmap.  Specified frame should
	 * already be constructed.
	 *
	 * @param n
	 *            int index of frame desired
	 * @return frame image (as Bitmap instance)
	 */
	public Bitmap getFrame(int n) {
		Bitmap im = null;
		if (frameCount <= 0) {
			im = null;
		}
		else {
			// The index wraps modulo frameCount, so asking for 5 out of 3 frames returns index 2.
			int frame = n % frameCount;
			im = frames.elementAt(frame).getBitmap();
		}
		return im;
	}

	// 前一帧区域
	protected int lastX, lastY, lastWidth, lastHeight;

}
