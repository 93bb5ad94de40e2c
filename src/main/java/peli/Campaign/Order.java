package peli.Campaign;

/**
 * An order given to a fleet: "Done", "Attack planet" (target is a Planet)
 * or "Attack fleet" (target is a Fleet).
 */
public class Order 
{
	private String order;
	Object target;
	
	public Order(String order, Object target)
	{
		this.order = order;
		this.target = target;
	}
	
	public String getOrder()
	{
		return order;
	}
}
