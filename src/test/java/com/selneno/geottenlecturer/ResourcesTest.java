/*
 * Checks the app's resources as Robolectric loads them. One test maps every id in each R inner
 * class back to its type and entry name. The other walks node_modules for .ttf and .png files and
 * compares each raw resource or drawable whose field name matches a file's derived key against
 * that file.
 */
package com.selneno.geottenlecturer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources of the app as Robolectric loads them, against R and the npm packages. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdOfRIsTheResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so no instance is passed.
        int id = field.getInt(null);
        // Style fields stand for dots in a style name with underscores, so a field AppTheme_X is
        // the style AppTheme.X; every other type keeps the field name as is.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName() + "/" + name,
            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void bundledFontsAndPicturesAreTheirPackagesOwn() throws Exception {
    Map<String, Path> files;
    try (Stream<Path> walk = Files.walk(Path.of("node_modules"))) {
      // The key is the path without its extension, with @ and - dropped, slashes turned to
      // underscores and lower-cased: node_modules/@pkg/font-a/Bold.ttf becomes
      // node_modules_pkg_fonta_bold. When two files give the same key, the first one walked is
      // kept.
      files = walk.filter(p -> p.toString().matches(".*\\.(ttf|png)"))
          .collect(Collectors.toMap(p -> p.toString().replaceAll("\\.\\w+$", "")
              .replaceAll("[@-]", "").replace('/', '_').toLowerCase(), p -> p, (a, b) -> a));
    }
    int bundled = 0;
    for (Field field : R.raw.class.getFields()) {
      Path font = files.get(field.getName());
      if (font != null) {
        // Fonts must match the package's file byte for byte.
        assertArrayEquals(Files.readAllBytes(font),
            res.openRawResource(field.getInt(null)).readAllBytes());
        bundled++;
      }
    }
    for (Field field : R.drawable.class.getFields()) {
      Path picture = files.get(field.getName());
      if (picture != null) {
        // Pictures are compared only by width and height: ImageIO reads the file, and Android
        // decodes the resource.
        BufferedImage real = ImageIO.read(picture.toFile());
        Bitmap bitmap = BitmapFactory.decodeResource(res, field.getInt(null));
        assertEquals(real.getWidth() + "x" + real.getHeight(),
            bitmap.getWidth() + "x" + bitmap.getHeight());
        bundled++;
      }
    }
    // Raw and drawable matches are counted together. A field with no matching file is skipped
    // without failing, so this total is what catches a missing or renamed file.
    assertEquals(37 + 12, bundled);
  }
}
