/*
 * Serializable holder of four public string fields, one per named GIF variant.
 */
package gifmaker.gifdownloadapp.gifforfacebook.bean;

import java.io.Serializable;

public class GifBean implements Serializable {

  public String gif;
  public String mediumgif;
  public String nanogif;
  public String tinygif;
}
