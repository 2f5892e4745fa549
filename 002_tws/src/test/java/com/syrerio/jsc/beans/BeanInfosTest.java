/*
 * Locates the directory holding the compiled JssGenericBeanInfo and walks com/syrerio/jsc beneath
 * it, collecting every class file whose name ends in BeanInfo. It loads each non-abstract one and
 * creates it through its no-argument constructor. The checks work only when classes are loaded
 * from a directory: a jar location yields no listing, so nothing is collected.
 */
package com.syrerio.jsc.beans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Every bean info of the scheduling beans loads: each property it names has its methods on the
 * bean, and each editor class it names is there and is a property editor.
 */
public class BeanInfosTest {

	@Test
	public void everyBeanInfoDescribesItsBean() throws Exception {
		File root = new File(JssGenericBeanInfo.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List names = new ArrayList();
		collect(new File(root, "com/syrerio/jsc"), "com.syrerio.jsc", names);
		// Guards against a walk that finds nothing, which would otherwise let the loop pass
		// without checking anything.
		assertTrue(names.size() > 10);
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.get(i);
			Class cls = Class.forName(name);
			if (Modifier.isAbstract(cls.getModifiers()))
				continue;
			PropertyDescriptor[] pds = ((BeanInfo) cls.getDeclaredConstructor().newInstance()).getPropertyDescriptors();
			for (int j = 0; j < pds.length; j++) {
				assertNotNull(name + " descriptor " + j, pds[j]);
				// A descriptor with neither a read nor a write method fails, named by its bean
				// info and property.
				assertFalse(name + " " + pds[j].getName(), pds[j].getReadMethod() == null && pds[j].getWriteMethod() == null);
				Class editor = pds[j].getPropertyEditorClass();
				if (editor != null)
					assertTrue(name + " " + pds[j].getName(), PropertyEditor.class.isAssignableFrom(editor));
			}
		}
	}

	/**
	 * Builds each package name from the directory names on the way down. The substring drops
	 * ".class" (6 characters), turning "JssGenericBeanInfo.class" into "JssGenericBeanInfo"; a
	 * null listing adds nothing.
	 */
	private static void collect(File dir, String pkg, List names) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String file = files[i].getName();
			if (files[i].isDirectory())
				collect(files[i], pkg + "." + file, names);
			else if (file.endsWith("BeanInfo.class"))
				names.add(pkg + "." + file.substring(0, file.length() - 6));
		}
	}
}
