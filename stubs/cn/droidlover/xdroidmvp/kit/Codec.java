// Stand-in for XDroidMvp (not served): only the members this app calls.
package cn.droidlover.xdroidmvp.kit;

public class Codec {

    public static class BASE64 {
        /** Decodes standard or MIME Base64 text (line breaks allowed). */
        public static byte[] decode(String input) {
            return java.util.Base64.getMimeDecoder().decode(input);
        }
    }
}
