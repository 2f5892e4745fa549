package com.syrerio.jsc.tws.extensions;

import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.TMF_JSS.ResourceDependency;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JssResourceDependency;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

/**
 * A dependency of a job on a file: the job waits until the file, on the given workstation,
 * passes its qualifiers (such as "-f" for "exists"). The engine keeps it as a resource
 * dependency of type "FILE" named "workstation#path", the qualifiers in its property "QUALIFIERS".
 */
public class JssFileResDep extends JssResourceDependency {

	public static final String TYPE = "FILE";

	/** The name of the property that holds the qualifiers. */
	public static final String QUALIFIERS = "QUALIFIERS";

	private static final ResourceBundle MESSAGES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private String ivWorkstation = "";

	private String ivFileName = "";

	private String ivQualifiers = "";

	public void init(ResourceDependency dependency) {
		// A dependency of another type or with no name leaves the fields as they are. Only the
		// text before the first '#' is the workstation: "WS1#/tmp/a#b" gives "WS1" and "/tmp/a#b".
		// A name with no '#' is all path.
		if (TYPE.equals(dependency.resourceType) && dependency.resourceName != null) {
			String name = dependency.resourceName;
			int i = name.indexOf('#');
			ivWorkstation = i == -1 ? "" : name.substring(0, i);
			ivFileName = i == -1 ? name : name.substring(i + 1);
			// When QUALIFIERS appears more than once, the last one wins.
			for (int k = 0; dependency.properties != null && k < dependency.properties.length; k++)
				if (QUALIFIERS.equals(dependency.properties[k].name))
					setQualifiers(dependency.properties[k].data.extract_string());
		}
		trace();
	}

	public void toData(ResourceDependency dependency) {
		dependency.resourceType = TYPE;
		// Same format as toString. An empty workstation gives the bare path, which init reads back
		// as a path with no workstation.
		dependency.resourceName = ivWorkstation.length() == 0 ? ivFileName : ivWorkstation + "#" + ivFileName;
		Property qualifiers = new Property(QUALIFIERS, new AnyImpl());
		qualifiers.data.insert_string(ivQualifiers);
		// Replaces any properties the dependency had with QUALIFIERS alone.
		dependency.properties = new Property[] { qualifiers };
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) {
		ivWorkstation = workstation == null ? "" : workstation;
	}

	public String getFileName() {
		return ivFileName;
	}

	public void setFileName(String fileName) throws PropertyVetoException {
		String old = ivFileName;
		// Listeners may veto before the field changes, and a veto leaves the old name. null is
		// stored as empty.
		vetoListeners.fireVetoableChange("FileName", old, fileName);
		ivFileName = fileName == null ? "" : fileName;
		changeListeners.firePropertyChange("FileName", old, ivFileName);
	}

	public String getQualifiers() {
		return ivQualifiers;
	}

	public void setQualifiers(String qualifiers) {
		ivQualifiers = qualifiers == null ? "" : qualifiers;
	}

	/**
	 * A file dependency needs the file's path.
	 */
	public void validate() throws PropertyVetoException {
		// A path made only of spaces counts as none.
		if (ivFileName.trim().length() == 0) {
			throw new PropertyVetoException(MESSAGES.getString("GJS2019E"),
					new PropertyChangeEvent(this, "FileName", null, ivFileName));
		}
		super.validate();
	}

	public String toString() {
		return ivWorkstation.length() == 0 ? ivFileName : ivWorkstation + "#" + ivFileName;
	}
}
