package com.syrerio.jsc.util;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The property page of a bean: one label and one editor per visible property of its BeanInfo,
 * laid out by the bean's layout manager (class XLayout for bean class X) and driven by its
 * handler (XHandler). Edits are written to the bean through its write methods at once.
 * The classes are looked for in the BeanInfo search path, then in the bean's package, for
 * the bean's class and then its superclasses.
 */
public class JSGenericCustomizer extends JPanel implements Customizer, PropertyChangeListener {

	/** Package looked in before the bean's own for the handler and layout. */
	private static final String EXTENSION_PACKAGE = JSUtil.EXTENSION_PACKAGE;

	static {
		// the engine plug-in's BeanInfos of the generic beans stand in its extension package
		String[] path = Introspector.getBeanInfoSearchPath();
		// The search path is process-wide; the check keeps the extension package from being
		// appended twice.
		if (!Arrays.asList(path).contains(EXTENSION_PACKAGE)) {
			String[] newPath = Arrays.copyOf(path, path.length + 1);
			newPath[path.length] = EXTENSION_PACKAGE;
			Introspector.setBeanInfoSearchPath(newPath);
		}
	}

	/**
	 * The bean whose page this is; null until the first setObject.
	 */
	private Object ivBean;
	private JSGenericCustomizerHandler ivHandler;
	private JSCustomizerLayoutManager ivLayout;
	/**
	 * The four arrays are parallel: index i of each is the same shown property. The editor and
	 * view stay null where no editor is found.
	 */
	private PropertyDescriptor[] ivProperties = new PropertyDescriptor[0];
	private PropertyEditor[] ivEditors = new PropertyEditor[0];
	private Component[] ivViews = new Component[0];
	private JLabel[] ivLabels = new JLabel[0];
	/**
	 * True while setObject builds the page. Editor events in that time are ignored, so filling the
	 * editors never writes back to the bean or marks the page modified.
	 */
	private boolean ivSetting = false;

	public JSGenericCustomizer() {
		super();
	}

	/** The bean shown. */
	public Object bean() {
		return ivBean;
	}

	public JSGenericCustomizerHandler getHandler() {
		return ivHandler;
	}

	public JSCustomizerLayoutManager getLayoutManager() {
		return ivLayout;
	}

	public PropertyDescriptor[] getProperties() {
		return ivProperties;
	}

	public PropertyEditor[] getEditors() {
		return ivEditors;
	}

	public Component[] getViews() {
		return ivViews;
	}

	public JLabel[] getLabels() {
		return ivLabels;
	}

	/** The editor of the named property, or null. */
	public PropertyEditor getEditorByProperty(String name) {
		// The first property with the name; null too when the property is hidden or not shown.
		for (int i = 0; i < ivProperties.length; i++)
			if (ivProperties[i].getName().equals(name))
				return ivEditors[i];
		return null;
	}

	/** Gives the focus to the editor of the named property. */
	public void focusOnProperty(String name) {
		// Does nothing for a property without a view, since it had no editor.
		for (int i = 0; i < ivProperties.length; i++)
			if (ivProperties[i].getName().equals(name) && ivViews[i] != null) {
				ivViews[i].requestFocus();
				return;
			}
	}

	/** The packages searched for a bean's handler and layout. */
	protected static List searchPackages(Class beanClass) {
		// The BeanInfo search path comes first, in its order, with the extension package added at
		// the end if missing.
		List packages = new ArrayList();
		String[] path = Introspector.getBeanInfoSearchPath();
		for (int i = 0; i < path.length; i++)
			packages.add(path[i]);
		if (!packages.contains(EXTENSION_PACKAGE))
			packages.add(EXTENSION_PACKAGE);
		return packages;
	}

	/**
	 * The class named after the bean's class (or a superclass) with the suffix, or null.
	 */
	protected static Class findCompanion(Class beanClass, String suffix) {
		// The bean's class is tried before its superclasses, and Object is never tried. For each
		// class, the search packages come before the class's own package. The first class that
		// loads wins.
		for (Class c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
			String simple = c.getName().substring(c.getName().lastIndexOf('.') + 1);
			List packages = searchPackages(beanClass);
			// A class in the default package has no package name; the bare name is tried then.
			packages.add(c.getPackage() == null ? "" : c.getPackage().getName());
			for (int i = 0; i < packages.size(); i++) {
				String pkg = (String) packages.get(i);
				try {
					return Class.forName(pkg.length() == 0 ? simple + suffix : pkg + "." + simple + suffix);
				} catch (ClassNotFoundException e) {
					// try the next package
				} catch (LinkageError e) {
					// not usable, try the next package
				}
			}
		}
		return null;
	}

	private JSGenericCustomizerHandler createHandler(Class beanClass) {
		Class cls = findCompanion(beanClass, "Handler");
		// A class of the right name that is not a handler is ignored, and the default handler is
		// used.
		if (cls != null && JSGenericCustomizerHandler.class.isAssignableFrom(cls)) {
			try {
				// A constructor taking the customizer is preferred. Otherwise the no-argument one
				// is used and the customizer is set afterwards. Any other failure gives the
				// default handler.
				return (JSGenericCustomizerHandler) cls.getConstructor(JSGenericCustomizer.class)
						.newInstance(this);
			} catch (NoSuchMethodException e) {
				try {
					JSGenericCustomizerHandler h = (JSGenericCustomizerHandler) cls.newInstance();
					h.setCustomizer(this);
					return h;
				} catch (Exception e2) {
					JSUtil.debug("JSGenericCustomizer::createHandler", e2);
				}
			} catch (Exception e) {
				JSUtil.debug("JSGenericCustomizer::createHandler", e);
			}
		}
		return new JSGenericCustomizerHandler(this);
	}

	private JSCustomizerLayoutManager createLayout(Class beanClass) {
		Class cls = findCompanion(beanClass, "Layout");
		if (cls != null && JSCustomizerLayoutManager.class.isAssignableFrom(cls)) {
			try {
				return (JSCustomizerLayoutManager) cls.newInstance();
			} catch (Exception e) {
				JSUtil.debug("JSGenericCustomizer::createLayout", e);
			}
		}
		// Without a usable layout class, the layout lists nothing.
		return new JSCustomizerLayoutManager() {
			public JSCustomizerLayoutInfo[] getLayout() {
				return new JSCustomizerLayoutInfo[0];
			}
		};
	}

	/**
	 * Shows the bean: builds an editor for each visible property of its BeanInfo, fills it
	 * from the bean and lays it out.
	 */
	public void setObject(Object bean) {
		// The previous bean's components go before the new page is built.
		removeAll();
		ivBean = bean;
		// The bean must not be null.
		Class beanClass = bean.getClass();
		// The handler is made before the properties are filtered, because it decides which ones
		// are hidden.
		ivHandler = createHandler(beanClass);
		ivLayout = createLayout(beanClass);
		ivLayout.initLayout(this);
		PropertyDescriptor[] all;
		try {
			BeanInfo info = Introspector.getBeanInfo(beanClass);
			all = info.getPropertyDescriptors();
		} catch (IntrospectionException | RuntimeException e) {
			JSUtil.debug("JSGenericCustomizer::setObject", e);
			all = new PropertyDescriptor[0];
		}
		List props = new ArrayList();
		for (int i = 0; i < all.length; i++) {
			PropertyDescriptor pd = all[i];
			// Only readable properties are shown, and the "class" property of every bean is left
			// out.
			if (pd.isHidden() || pd.getReadMethod() == null || "class".equals(pd.getName())
					|| ivHandler.isHidden(pd.getName()))
				continue;
			props.add(pd);
		}
		ivProperties = (PropertyDescriptor[]) props.toArray(new PropertyDescriptor[props.size()]);
		ivEditors = new PropertyEditor[ivProperties.length];
		ivViews = new Component[ivProperties.length];
		ivLabels = new JLabel[ivProperties.length];
		ivSetting = true;
		try {
			for (int i = 0; i < ivProperties.length; i++) {
				PropertyDescriptor pd = ivProperties[i];
				PropertyEditor editor = findEditor(pd);
				ivEditors[i] = editor;
				ivLabels[i] = new JLabel(pd.getDisplayName());
				// A property with no editor keeps its label, but nothing is laid out for it.
				if (editor == null)
					continue;
				// The handler sets up the editor before the editor gets the bean's value.
				ivHandler.initPropertyEditor(pd.getName(), editor);
				try {
					editor.setValue(pd.getReadMethod().invoke(bean));
				} catch (Exception e) {
					JSUtil.debug("JSGenericCustomizer::setObject " + pd.getName(), e);
				}
				Component view = makeView(editor);
				ivViews[i] = view;
				ivLabels[i].setLabelFor(view);
				// A property without a write method is shown disabled, whatever the handler says.
				if (ivHandler.isReadOnly(pd.getName()) || pd.getWriteMethod() == null)
					view.setEnabled(false);
				// The listener is added only after the editor is filled, so only later edits reach
				// propertyChange.
				editor.addPropertyChangeListener(this);
				ivLayout.layoutEditor(this, pd, view, ivLabels[i]);
			}
		} finally {
			ivSetting = false;
		}
		ivHandler.afterSetObject();
		revalidate();
		repaint();
	}

	private static PropertyEditor findEditor(PropertyDescriptor pd) {
		// An editor class named by the descriptor comes first, then the editor registered for the
		// type. Indexed properties have no type and may get no editor.
		Class cls = pd.getPropertyEditorClass();
		if (cls != null) {
			try {
				return (PropertyEditor) cls.newInstance();
			} catch (Exception e) {
				JSUtil.debug("JSGenericCustomizer::findEditor " + pd.getName(), e);
			}
		}
		return pd.getPropertyType() == null ? null : PropertyEditorManager.findEditor(pd.getPropertyType());
	}

	/** The component that edits through the editor. */
	private static Component makeView(final PropertyEditor editor) {
		// A custom editor is used first, then a combo box of the editor's tags, then a 16-column
		// text field.
		Component custom = editor.supportsCustomEditor() ? editor.getCustomEditor() : null;
		if (custom != null)
			return custom;
		String[] tags = editor.getTags();
		if (tags != null) {
			final JComboBox combo = new JComboBox(tags);
			combo.setSelectedItem(editor.getAsText());
			combo.addActionListener(e -> editor.setAsText((String) combo.getSelectedItem()));
			return combo;
		}
		final JTextField text = new JTextField(editor.getAsText(), 16);
		// Text is committed on Enter and on leaving the field.
		text.addActionListener(e -> setText(editor, text));
		text.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent e) {
				setText(editor, text);
			}
		});
		return text;
	}

	private static void setText(PropertyEditor editor, JTextField text) {
		try {
			editor.setAsText(text.getText());
		} catch (IllegalArgumentException e) {
			// Text the editor rejects is replaced by the editor's current text.
			text.setText(editor.getAsText());
		}
	}

	/**
	 * An editor changed: its value is written to the bean and the handler is told.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (ivSetting)
			return;
		// Only the editor that sent the event is handled; events from other sources are ignored.
		for (int i = 0; i < ivEditors.length; i++) {
			if (ivEditors[i] != event.getSource())
				continue;
			Method write = ivProperties[i].getWriteMethod();
			Object value = ivEditors[i].getValue();
			Object old = null;
			try {
				old = ivProperties[i].getReadMethod().invoke(ivBean);
				// events that leave the value as it is (such as those of the editor's component)
				// change nothing
				if (old == null ? value == null : old.equals(value))
					return;
				if (write != null)
					write.invoke(ivBean, value);
			} catch (Exception e) {
				JSUtil.debug("JSGenericCustomizer::propertyChange " + ivProperties[i].getName(), e);
			}
			ivHandler.wasModified(event);
			firePropertyChange(ivProperties[i].getName(), old, value);
			return;
		}
	}

	/** Whether anything was changed on the page. */
	public boolean isModified() {
		// False before the first setObject, when there is no handler yet.
		return ivHandler != null && ivHandler.isModified();
	}
}
