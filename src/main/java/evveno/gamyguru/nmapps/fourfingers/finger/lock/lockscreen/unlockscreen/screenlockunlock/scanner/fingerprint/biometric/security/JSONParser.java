/*
 * Reads the whole response body of a URL as one UTF-8 string and parses it as a JSONObject.
 * Try-with-resources closes the scanner and the stream on every path, including the two catch
 * branches.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a URL with an HTTP GET and parses its body as a JSON object.
 */
public class JSONParser {

	// null when the server can't be reached or the body isn't JSON
	public JSONObject getJSONFromUrl(String url) {
		try (InputStream in = new URL(url).openStream();
				Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			// The \A delimiter matches only at the start of input, so next() returns the entire
			// stream as one token. An empty body becomes "", which JSONObject rejects, so it also
			// ends in null.
			return new JSONObject(body.hasNext() ? body.next() : "");
		} catch (IOException e) {
			return null;
		} catch (JSONException e) {
			return null;
		}
	}
}
