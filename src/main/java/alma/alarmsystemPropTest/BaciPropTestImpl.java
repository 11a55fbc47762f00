/*
 * Serves a CORBA component whose characteristics are read once, in the constructor, from a
 * properties file on the classpath. It also exposes three read-only test properties whose values
 * sit in inner servants and change only through the set methods. Lookups by name, by regex and
 * through the PropertySet servant all read the same Properties object. Each property getter
 * activates its servant with _this(_orb()), so the component must already be activated in an ORB
 * before those getters are called.
 */
package alma.alarmsystemPropTest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CosPropertyService.*;

import alma.ACS.*;

/**
 * The BaciPropTest component: its characteristics and three test properties.
 */
public class BaciPropTestImpl extends BaciPropTestPOA {

	private final String m_name;
	/**
	 * The constructor switches this to OPERATIONAL after the load succeeds, and nothing else
	 * changes it.
	 */
	private ComponentStates m_state = ComponentStates.COMPSTATE_NEW;
	private final Properties m_characteristics = new Properties();
	private final Characteristics m_propertySet = new Characteristics();
	private final DoubleProperty m_double = new DoubleProperty();
	private final PatternProperty m_pattern = new PatternProperty();
	private final EnumProperty m_enum = new EnumProperty();

	public BaciPropTestImpl(String name) throws IOException {
		m_name = name;
		// The resource is resolved relative to this class's package, so the file must sit beside
		// the class. A missing file gives a null stream, and load then fails with a
		// NullPointerException rather than an IOException.
		try (InputStream in = getClass().getResourceAsStream("BaciPropTest.properties")) {
			m_characteristics.load(in);
		}
		m_state = ComponentStates.COMPSTATE_OPERATIONAL;
	}

	public String name() {
		return m_name;
	}

	public ComponentStates componentState() {
		return m_state;
	}

	public CharacteristicComponentDesc descriptor() {
		return new CharacteristicComponentDesc(m_name, get_all_characteristics());
	}

	public Any get_characteristic_by_name(String name) throws NoSuchCharacteristic {
		// An unknown name returns null, which becomes an exception carrying both the requested
		// name and this component's name.
		String value = m_characteristics.getProperty(name);
		if (null == value)
			throw new NoSuchCharacteristic(name, m_name);
		// Every characteristic goes back as a CORBA string, whatever its text looks like.
		Any any = _orb().create_any();
		any.insert_string(value);
		return any;
	}

	public String[] find_characteristic(String regExp) {
		// String.matches must match the whole name, so "t.*" matches "type" but not "version". A
		// malformed pattern throws PatternSyntaxException.
		return m_characteristics.stringPropertyNames().stream().filter(name -> name.matches(regExp))
			.toArray(String[]::new);
	}

	public PropertySet get_all_characteristics() {
		return m_propertySet._this(_orb());
	}

	public ROdouble testDoubleVar() {
		return m_double._this(_orb());
	}

	public ROpattern testPatternVar() {
		return m_pattern._this(_orb());
	}

	public ROAlarmEnum testEnumVar() {
		return m_enum._this(_orb());
	}

	/**
	 * The float is widened to double; units and description keep their earlier values.
	 */
	public void setDoubleVar(float val) {
		m_double.m_value = val;
	}

	public void setDoubleVarComplete(float newValue, String newUnitVar, String newDescription) {
		m_double.m_value = newValue;
		m_double.m_units = newUnitVar;
		m_double.m_description = newDescription;
	}

	public void setPatternVar(int val) {
		m_pattern.m_value = val;
	}

	public void setEnumVar(AlarmEnum val) {
		m_enum.m_value = val;
	}

	private class Characteristics extends PropertySetPOA {
		public Any get_property_value(String name) throws PropertyNotFound {
			try {
				// Delegating keeps the PropertySet view in step with the component's own
				// characteristic lookups.
				return get_characteristic_by_name(name);
			}
			catch (NoSuchCharacteristic ex) {
				// The requested name and component name are dropped, since PropertyNotFound is
				// thrown without them.
				throw new PropertyNotFound();
			}
		}
	}

	private static class DoubleProperty extends ROdoublePOA {
		double m_value;
		String m_units = "";
		String m_description = "";

		public double value() {
			return m_value;
		}

		public String units() {
			return m_units;
		}

		public String description() {
			return m_description;
		}
	}

	private static class PatternProperty extends ROpatternPOA {
		int m_value;

		public int value() {
			return m_value;
		}
	}

	private static class EnumProperty extends ROAlarmEnumPOA {
		AlarmEnum m_value = AlarmEnum.ALARM_OFF;

		public AlarmEnum value() {
			return m_value;
		}
	}

} // class BaciPropTestImpl
