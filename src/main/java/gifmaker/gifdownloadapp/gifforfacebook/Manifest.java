/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "gifmaker.gifdownloadapp.gifforfacebook.gifforwhatsapp.permission.C2D_MESSAGE";

    }

}
