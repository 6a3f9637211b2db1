/*
 * Holds one air cleaner's reported status as integer codes plus a product ID, with equality
 * defined by comparing the results of its public getters by reflection rather than by field
 * access. Setters store values as given, with no range checks.
 */
package com.telvalia.airdefender.entity;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CleanerState extends Base{
	private String productID;// 产品编号
	private int powerState;// 开关状态
	private int lockState;// 上锁状态
	private int runMode;// 运转模式
	private int localAirQuantity;// 空气量
	private int localAQI;// AQI
	private int localTemp;// 温度℃
	private int localHumidity;// 湿度%
	private int filter1State;// 过滤网1状态 0正常 1需要更换
	private int filter2State;// 过滤网2状态 0正常 1需要更换
	private int filter3State;// 过滤网3状态  0正常 1需要更换
	private int hardwareFault;// 硬件故障  0正常 1故障
	
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public int getPowerState() {
		return powerState;
	}
	public void setPowerState(int powerState) {
		this.powerState = powerState;
	}
	public int getLockState() {
		return lockState;
	}
	public void setLockState(int lockState) {
		this.lockState = lockState;
	}
	public int getRunMode() {
		return runMode;
	}
	public void setRunMode(int runMode) {
		this.runMode = runMode;
	}
	public int getLocalAirQuantity() {
		return localAirQuantity;
	}
	public void setLocalAirQuantity(int localAirQuantity) {
		this.localAirQuantity = localAirQuantity;
	}
	public int getLocalAQI() {
		return localAQI;
	}
	public void setLocalAQI(int localAQI) {
		this.localAQI = localAQI;
	}
	public int getLocalTemp() {
		return localTemp;
	}
	public void setLocalTemp(int localTemp) {
		this.localTemp = localTemp;
	}
	public int getLocalHumidity() {
		return localHumidity;
	}
	public void setLocalHumidity(int localHumidity) {
		this.localHumidity = localHumidity;
	}
	public int getFilter1State() {
		return filter1State;
	}
	public void setFilter1State(int filter1State) {
		this.filter1State = filter1State;
	}
	public int getFilter2State() {
		return filter2State;
	}
	public void setFilter2State(int filter2State) {
		this.filter2State = filter2State;
	}
	public int getFilter3State() {
		return filter3State;
	}
	public void setFilter3State(int filter3State) {
		this.filter3State = filter3State;
	}
    public int getHardwareFault() {
    	return hardwareFault;
    }
    public void setHardwareFault(int hardwareFault) {
    	this.hardwareFault = hardwareFault;
    }
    
    // Compares the values of all getters except getClass and getId via reflection
    @Override
	public boolean equals(Object obj) { 
    	// The same reference returns true before any reflection is done.
    	if(obj==this){ 
        	return true; 
    	}
    	// The runtime classes must match exactly, so an instance of a subclass never equals a
    	// plain CleanerState, in either direction.
    	if(obj.getClass() == getClass()){ 
        	// getMethods lists public methods, inherited ones included, in no guaranteed order, so
        	// public getters from the superclass are compared as well; getClass is the only public
        	// Object method whose name starts with get.
        	Method[] thisMethodGroup = getClass().getMethods();
        	try {
				for(Method method: thisMethodGroup){
					if(method.getName().startsWith("get")
							&&!method.getName().equals("getClass")
							&&!method.getName().equals("getId")
					 ){
						// The getter is looked up again on obj's class; because the classes were
						// just checked to be equal, it is found there.
						Method currentMethod = obj.getClass().getMethod(method.getName());
						Object objReturnValue = currentMethod.invoke(obj);
						Object thisReturnValue = method.invoke(this);
						// int getters come back boxed, so values compare with equals: localAQI 50
						// against 80 compares Integer 50 with Integer 80 and returns false. Two
						// null productIDs count as a match, while one null and one set count as a
						// mismatch.
						if(objReturnValue!=null || thisReturnValue!=null){
							if(objReturnValue==null || thisReturnValue==null){
								return false;
							}
							if(!objReturnValue.equals(thisReturnValue)){
								return false;
							}
						}
					}
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
        	// Reached once the loop ends without returning false for any getter pair.
        	return true;
     	}else{
        	return false; 
    	}
    }   
	
	
}
