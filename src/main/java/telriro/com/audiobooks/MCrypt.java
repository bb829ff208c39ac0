package telriro.com.audiobooks;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * AES under a key made when the object is made. encrypt returns the IV and the cipher text as
 * hex. The key that hid HelloJni's text is not in the project, so decrypt decodes nothing: it
 * always throws.
 */
public class MCrypt {
	private final SecretKey key;

	public MCrypt() {
		try {
			key = KeyGenerator.getInstance("AES").generateKey();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return (toHex(cipher.getIV()) + toHex(cipher.doFinal(text.getBytes("UTF-8")))).getBytes("UTF-8");
	}

	public byte[] decrypt(String hex) throws Exception {
		throw new GeneralSecurityException("The key of this text is not in the project");
	}

	private static String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
