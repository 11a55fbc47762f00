/*
 * Starts the component in one ORB and reaches it from a second ORB through its stringified
 * reference, so every call goes through the ORB. All tests share one component, so values set in
 * one test persist into later ones.
 */
package alma.alarmsystemPropTest;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;

import alma.ACS.*;

public class BaciPropTestTest {

	private static org.omg.CORBA.Object m_object;
	private static BaciPropTest m_component;

	@BeforeClass
	public static void start() throws Exception {
		Properties props = new Properties();
		// Binds the server's listening address to the loopback interface.
		props.setProperty("OAIAddr", "127.0.0.1");
		ORB server = ORB.init(new String[0], props);
		String ior = server.object_to_string(BaciPropTestServer.start(server, "PropTest"));
		// This is set after the server ORB exists, so it affects only the client ORB. The _is_a
		// check in identity then asks the remote object.
		props.setProperty("jacorb.avoidIsARemoteCall", "false");
		m_object = ORB.init(new String[0], props).string_to_object(ior);
		m_component = BaciPropTestHelper.narrow(m_object);
	}

	@Test
	public void identity() {
		assertEquals("PropTest", m_component.name());
		assertEquals(ComponentStates.COMPSTATE_OPERATIONAL, m_component.componentState());
		assertEquals("PropTest", m_component.descriptor().name);
		assertTrue(m_object._is_a("IDL:alma/ACS/CharacteristicModel:1.0"));
	}

	@Test
	public void characteristics() throws Exception {
		// Of the loaded names, only "type" fully matches "t.*".
		assertArrayEquals(new String[] {"type"}, m_component.find_characteristic("t.*"));
		assertEquals("1.0", m_component.get_characteristic_by_name("version").extract_string());
		assertEquals("1.0", m_component.descriptor().characteristics.get_property_value("version").extract_string());
		try {
			// The empty name is not a characteristic, so the lookup must throw.
			m_component.get_characteristic_by_name("");
			fail();
		}
		catch (NoSuchCharacteristic ex) {
			assertEquals("PropTest", ex.component_name);
		}
	}

	@Test
	public void properties() {
		m_component.setDoubleVarComplete(2.5f, "m", "length");
		// Only the value changes here, so the units and description set just before must survive.
		m_component.setDoubleVar(1.5f);
		assertEquals(1.5, m_component.testDoubleVar().value(), 0);
		assertEquals("m", m_component.testDoubleVar().units());
		assertEquals("length", m_component.testDoubleVar().description());
		m_component.setPatternVar(-7);
		assertEquals(-7, m_component.testPatternVar().value());
		m_component.setEnumVar(AlarmEnum.ALARM_ON);
		assertEquals(AlarmEnum.ALARM_ON, m_component.testEnumVar().value());
	}

	@Test
	public void unknownOperation() {
		// "reset" is not an operation of the component. The test expects the failure recorded in
		// the request's environment rather than thrown.
		Request request = m_component._request("reset");
		request.invoke();
		assertTrue(request.env().exception() instanceof BAD_OPERATION);
	}

} // class BaciPropTestTest
