/*
 * Server-side CORBA skeleton for the BaciPropTest interface, whose operations a subclass supplies
 * by implementing BaciPropTestOperations. The ORB calls _invoke with an operation name, which the
 * static table turns into a case index. The matching case reads any arguments from the request
 * stream, calls the implementation and writes the result into a reply stream. _all_interfaces
 * reports the repository IDs the servant answers to, and _this narrows the servant's own object
 * reference.
 */
package alma.alarmsystemPropTest;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosPropertyService.PropertySetHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Interface definition: BaciPropTest.
 */

public abstract class BaciPropTestPOA extends Servant
	implements InvokeHandler, BaciPropTestOperations {

	// Methods

	public BaciPropTest _this() {
		return BaciPropTestHelper.narrow(_this_object());
	}

	/**
	 * Same narrowing as the no-argument form, but the object reference is obtained through the
	 * given ORB.
	 */
	public BaciPropTest _this(ORB orb) {
		return BaciPropTestHelper.narrow(_this_object(orb));
	}

	/**
	 * Maps each IDL operation name to its case label in _invoke; attribute reads use the "_get_"
	 * prefix. The table is filled once in the static block and shared by all instances.
	 */
	private static final HashMap<String, Integer> m_opsHash = new HashMap<String, Integer>();
	static {
		m_opsHash.put("_get_name", new Integer(0));
		m_opsHash.put("descriptor", new Integer(1));
		m_opsHash.put("setEnumVar", new Integer(2));
		m_opsHash.put("_get_testPatternVar", new Integer(3));
		m_opsHash.put("setDoubleVar", new Integer(4));
		m_opsHash.put("_get_testDoubleVar", new Integer(5));
		m_opsHash.put("get_all_characteristics", new Integer(6));
		m_opsHash.put("_get_componentState", new Integer(7));
		m_opsHash.put("_get_testEnumVar", new Integer(8));
		m_opsHash.put("setDoubleVarComplete", new Integer(9));
		m_opsHash.put("find_characteristic", new Integer(10));
		m_opsHash.put("setPatternVar", new Integer(11));
		m_opsHash.put("get_characteristic_by_name", new Integer(12));
	}

	/**
	 * Repository IDs returned by _all_interfaces; the first is the most-derived interface,
	 * followed by the ones it inherits.
	 */
	private String[] ids = {
			"IDL:alma/alarmsystemPropTest/BaciPropTest:1.0",
			"IDL:alma/ACS/CharacteristicModel:1.0",
			"IDL:alma/ACS/CharacteristicComponent:1.0",
			"IDL:alma/ACS/ACSComponent:1.0"};

	public OutputStream _invoke(String opName, final InputStream in,
		final ResponseHandler rh) throws SystemException {
		OutputStream out = null;
		// A name missing from the table, such as "_get_foo", yields null and is rejected with
		// BAD_OPERATION before the switch.
		Integer opIndex = m_opsHash.get(opName);
		if (null == opIndex)
			throw new BAD_OPERATION(opName + " not found");
		switch (opIndex.intValue()) {
		case 0: // name
		{
			out = rh.createReply();
			out.write_string(this.name());
			break;
		}

		case 1: // descriptor
		{
			out = rh.createReply();
			alma.ACS.CharacteristicComponentDescHelper.write(out, this
				.descriptor());
			break;
		}

		case 2: // setEnumVar
		{
			// Arguments are unmarshalled before the reply is created and the implementation is
			// called.
			alma.alarmsystemPropTest.AlarmEnum val = alma.alarmsystemPropTest.AlarmEnumHelper
				.read(in);
			out = rh.createReply();
			this.setEnumVar(val);
			break;
		}

		case 3: // testPatternVar
		{
			out = rh.createReply();
			alma.ACS.ROpatternHelper.write(out, this.testPatternVar());
			break;
		}

		case 4: // setDoubleVar
		{
			float val = in.read_float();
			out = rh.createReply();
			this.setDoubleVar(val);
			break;
		}

		case 5: // testDoubleVar
		{
			out = rh.createReply();
			alma.ACS.ROdoubleHelper.write(out, this.testDoubleVar());
			break;
		}

		case 6: // get_all_characteristics
		{
			out = rh.createReply();
			PropertySetHelper.write(out, this
				.get_all_characteristics());
			break;
		}

		case 7: // componentState
		{
			out = rh.createReply();
			alma.ACS.ComponentStatesHelper.write(out, this.componentState());
			break;
		}

		case 8: // testEnumVar
		{
			out = rh.createReply();
			alma.alarmsystemPropTest.ROAlarmEnumHelper.write(out, this
				.testEnumVar());
			break;
		}

		case 9: // setDoubleVarComplete
		{
			// Reads must follow the client's marshalling order exactly: one float, then the unit
			// string, then the description string.
			float newValue = in.read_float();
			String newUnitVar = in.read_string();
			String newDescription = in.read_string();
			out = rh.createReply();
			this.setDoubleVarComplete(newValue, newUnitVar, newDescription);
			break;
		}

		case 10: // find_characteristic
		{
			String namePattern = in.read_string();
			out = rh.createReply();
			alma.ACS.stringSeqHelper.write(out, this
				.find_characteristic(namePattern));
			break;
		}

		case 11: // setPatternVar
		{
			// An IDL long is 32 bits, so read_long returns a Java int.
			int val = in.read_long();
			out = rh.createReply();
			this.setPatternVar(val);
			break;
		}

		case 12: // get_characteristic_by_name
		{
			// On success the break inside the try skips the handler. If the lookup throws
			// NoSuchCharacteristic, out is reassigned to an exception reply that carries the
			// marshalled exception.
			try {
				String name = in.read_string();
				out = rh.createReply();
				out.write_any(this.get_characteristic_by_name(name));
				break;
			}
			catch (alma.ACS.NoSuchCharacteristic ex) {
				out = rh.createExceptionReply();
				alma.ACS.NoSuchCharacteristicHelper.write(out, ex);
			}
			break;
		}

		}
		return out;
	} // _invoke

	/**
	 * Both parameters are ignored; the same fixed ID list is returned for every object.
	 */
	public String[] _all_interfaces(POA poa, byte[] objId) {
		return ids;
	}

} // class BaciPropTestPOA
