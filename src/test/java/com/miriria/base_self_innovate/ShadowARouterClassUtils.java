/*
 * Lists the class names directly in one package by scanning every class-path root that holds that
 * package, in jars or in plain folders, in place of ARouter's dex scan. Subpackages are skipped.
 * The same class found in two roots is kept once by the set.
 */
package com.miriria.base_self_innovate;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Robolectric has no dex for ARouter to scan: list the route tables (.class files of the package)
 * found on the class path instead. Declared in robolectric.properties.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        // Package names map to resource folders, e.g. "a.b.c" becomes "a/b/c".
        String dir = packageName.replace('.', '/');
        // One URL comes back for each class-path entry, jar or directory, that contains the
        // folder.
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                // Every entry in the whole jar is read and then filtered by prefix.
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement().getName();
                    // The entry must sit under the folder, end in .class, and have no further
                    // slash after the prefix, so "a/b/c/X.class" passes and "a/b/c/d/Y.class"
                    // doesn't.
                    if (name.startsWith(dir + "/") && name.endsWith(".class") && name.indexOf('/', dir.length() + 1) < 0) {
                        // Removes the 6 characters of ".class" and turns slashes into dots:
                        // "a/b/c/X.class" gives "a.b.c.X".
                        names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            } else {
                File[] files;
                try {
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    // Wrapped so the method keeps its IOException signature.
                    throw new IOException(e);
                }
                // listFiles returns null when the path can't be listed, and that case is treated
                // as empty.
                for (File f : files == null ? new File[0] : files) {
                    if (f.getName().endsWith(".class")) {
                        // Only direct files are listed, since folders don't end in .class, which
                        // matches the jar rule.
                        names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            }
        }
        return names;
    }
}
