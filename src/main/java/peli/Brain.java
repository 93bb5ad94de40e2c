package peli;

import java.util.ArrayList;
import java.util.Random;

/**
 * Brains live inside enemy individuals, and order them what they need to trundle on the playfield.
 *  
 */
public class Brain {
    
    public ArrayList<Idea> 	orders 		= new ArrayList<Idea>( );
    public ArrayList<Idea> 	randomOrders= new ArrayList<Idea>( );
    private int            	orderIndex 	= -1;
    private Random         	rand 		= new Random( );
    
    Brain() { }
    
    Brain(Idea i) {
        addOrder(i);
    }

    public void addOrder(Idea i) {
        orders.add(i);
    }

    public void addRandomOrder(Idea i) {
        randomOrders.add(i);
    }

    /**
     * Returns the next order in sequence. A "Random" order is replaced by a
     * randomly picked "First move" order.
     */
    public Idea getNewOrder() {
        // Starts from -1, so the first call returns order 0; after the last order it wraps to 0.
        // An empty order list makes the get below throw.
        orderIndex++;
        if (orderIndex == orders.size( ))
            orderIndex = 0;
        
        Idea palautus = new Idea( );
        if (orders.get(orderIndex).type == "Random") {
            // Picks until it draws a "First move" order, so the list must hold one or this never
            // ends. The random pick does not move orderIndex.
            while (palautus.type != "First move") {
                int index = rand.nextInt(orders.size( ));
                palautus = orders.get(index);
            }
            return palautus;
        }
        else {
            palautus = orders.get(orderIndex);
        }
        return palautus;
    }
    
    /**
     * Each Idea is copied through its own copyMe, and orderIndex is kept, so the copy continues
     * the sequence where this brain stood.
     */
    public Brain copyMe( ) {
        Brain palautus = new Brain( );
        for (Idea i: orders)
            palautus.orders.add(i.copyMe( ));
        for (Idea i : randomOrders)
            palautus.randomOrders.add(i.copyMe( ));
        palautus.orderIndex = orderIndex;
        
        return palautus;
    }

    /**
     * @return the orders
     */
    public ArrayList<Idea> getOrders() {
        return orders;
    }

    /**
     * @param orders the orders to set
     */
    public void setOrders(ArrayList<Idea> orders) {
        this.orders = orders;
    }

    /**
     * @return the randomOrders
     */
    public ArrayList<Idea> getRandomOrders() {
        return randomOrders;
    }

    /**
     * @param randomOrders the randomOrders to set
     */
    public void setRandomOrders(ArrayList<Idea> randomOrders) {
        this.randomOrders = randomOrders;
    }
    
}
