/*
 * Activates the root POA's manager so servants can receive calls, then activates a new component
 * and returns its reference. main prints that reference as a string and blocks serving requests.
 */
package alma.alarmsystemPropTest;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;

/**
 * Stand-in for the host that loads the component: creates it, activates it and prints its IOR.
 */
public class BaciPropTestServer {

	public static BaciPropTest start(ORB orb, String name) throws Exception {
		POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
		return new BaciPropTestImpl(name)._this(orb);
	}

	public static void main(String[] args) throws Exception {
		ORB orb = ORB.init(args, null);
		System.out.println(orb.object_to_string(start(orb, args.length > 0 ? args[0] : "BaciPropTest")));
		orb.run();
	}

} // class BaciPropTestServer
