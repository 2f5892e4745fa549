package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.UserInstance;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.util.ExpandedMode;
import com.syrerio.jsc.tws.util.TASCryptWrapper;

import java.beans.PropertyVetoException;

/**
 * A Windows user of the engine's database: "DOMAIN\\user", its workstation and password. A user
 * read from the engine keeps its stored password until the user types a new one.
 */
public class NTUser extends NTUserBase {

	public NTUser() {
		super(new ExpandedMode() {
			// Without an engine the database is not taken as expanded.
			public boolean isExpandedMode() {
				return false;
			}

			public boolean isExpandedMode(com.syrerio.jsc.beans.JSEngine engine) {
				// Expanded only when the engine's extension is EngineExtendedInfo and reports an
				// expanded database.
				return engine != null
						&& engine.getExtension() instanceof com.syrerio.jsc.tws.extensions.EngineExtendedInfo
						&& ((com.syrerio.jsc.tws.extensions.EngineExtendedInfo) engine.getExtension())
								.isDatabaseExpanded();
			}
		});
	}

	public void copyInto(Object target) {
		if (!(target instanceof UserInstance)) {
			throw new IllegalArgumentException("param 'target' not of type com.syrerio.Maestro.UserInstance");
		}
		UserInstance u = (UserInstance) target;
		u.id = getID();
		u.name = makeFullyQualifiedName(getName(), getDomain());
		u.cpu = getWorkstation();
		// The encrypted password that the password state gives, which is the stored one while the
		// user has not typed a new one.
		u.passwd = getEncryptedPassword();
	}

	public void copyFrom(Object source) throws PropertyVetoException {
		if (!(source instanceof UserInstance)) {
			throw new IllegalArgumentException("param 'source' not of type com.syrerio.Maestro.UserInstance");
		}
		UserInstance u = (UserInstance) source;
		setImplID(u.id);
		// The full name is split at its first separator, "DOM\\bob" giving user "bob" and domain
		// "DOM".
		setImplName(splitFullyQualifiedName(u.name, 0));
		setImplDomain(splitFullyQualifiedName(u.name, 1));
		setImplWorkstation(u.cpu);
		String clear = TASCryptWrapper.decrypt(u.passwd);
		// Sets the state to unmodified; the confirmation is given the same text so the two match.
		setImplPassword(clear);
		setImplConfirmationPassword(clear);
		// The setters above fire nothing, so one event with a null name tells the listeners that
		// any property may have changed.
		vetoListeners.fireVetoableChange(null, null, null);
		changeListeners.firePropertyChange(null, null, null);
	}

	private com.syrerio.Maestro.Database database() {
		return com.syrerio.Maestro.DatabaseHelper.narrow(getJSEngine().getServices().getDatabaseRep());
	}

	/** Reads the user with this one's id from the engine's database. */
	public void fetch() throws JSException, PropertyVetoException {
		copyFrom(com.syrerio.jsc.tws.extensions.MaestroServices.readUser(database(), getID()));
	}

	/** Stores the user in the engine's database, as a new one when it has no id yet. */
	public void store() throws JSException, PropertyVetoException {
		UserInstance u = new UserInstance();
		copyInto(u);
		// Takes the id that the engine returns, which gives a new user its id.
		setID(com.syrerio.jsc.tws.extensions.MaestroServices.storeUser(database(), u));
	}
}
