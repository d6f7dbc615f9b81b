package com.jp.app.mpd;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Finds the encoding of a text file: its byte-order mark, else UTF-8 when the bytes are valid UTF-8, else the platform default. */
public class FileEncodings {

	public static String detectEncoding(File file) throws IOException {
		byte[] bytes = Files.readAllBytes(file.toPath());
		if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xfe && (bytes[1] & 0xff) == 0xff
			|| bytes.length >= 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xfe) {
			return StandardCharsets.UTF_16.name();
		}
		try {
			StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
			return StandardCharsets.UTF_8.name();
		} catch (CharacterCodingException e) {
			return Charset.defaultCharset().name();
		}
	}//detectEncoding

}//FileEncodings
