/*
 * Describes one product unit by an integer primary key, its ID and serial, model and config
 * numbers, and the hardware, firmware, bootloader and protocol versions of the parts named C1, C2
 * and 9331, each stored as an int. equals walks every public getter by reflection and skips getId,
 * so equality rests on the data alone and the key never affects it. Unlike the other records, this
 * class extends nothing. Setters store values as given, with no range checks.
 */
package com.telvalia.airdefender.entity;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProductInfo{
	/**
	 * Left out of equals, so two records that differ only here compare equal: id 1 and id 7 with
	 * identical other fields give true.
	 */
	private int id;// 主键
	private String productID;
	private String productSN;// 产品序列号
	private int modelNo;// 机型
	private int manufactureConfigVer;// 配置程序版本号
	private String filter3ID;// 过滤器标识码
	private int paramCheck;// 参数校验
	private int hwVerC1;// 硬件版本C1
	private int hwVerC2;// 硬件版本C2
	private int hwVer9331;// 硬件版本9331
	private int fwVerC1;// 固件版本C1
	private int fwVerC2;// 固件版本C2
	private int fwVer9331;// 固件版本9331
	private int blVerC1;// 引导版本C1
	private int blVerC2;// 引导版本C2
	private int blVer9331;// 引导版本9331
	private int protocolVerC1;// 通信协议版本C1
	private int protocolVerC2;// 通信协议版本C2
	private int protocolVer9331;// 通信协议版本9331
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	
	public String getProductSN() {
		return productSN;
	}
	public void setProductSN(String productSN) {
		this.productSN = productSN;
	}
	public int getModelNo() {
		return modelNo;
	}
	public void setModelNo(int modelNo) {
		this.modelNo = modelNo;
	}
	public int getManufactureConfigVer() {
		return manufactureConfigVer;
	}
	public void setManufactureConfigVer(int manufactureConfigVer) {
		this.manufactureConfigVer = manufactureConfigVer;
	}
	public String getFilter3ID() {
		return filter3ID;
	}
	public void setFilter3ID(String filter3id) {
		filter3ID = filter3id;
	}
	public int getParamCheck() {
		return paramCheck;
	}
	public void setParamCheck(int paramCheck) {
		this.paramCheck = paramCheck;
	}
	public int getHwVerC1() {
		return hwVerC1;
	}
	public void setHwVerC1(int hwVerC1) {
		this.hwVerC1 = hwVerC1;
	}
	public int getHwVerC2() {
		return hwVerC2;
	}
	public void setHwVerC2(int hwVerC2) {
		this.hwVerC2 = hwVerC2;
	}
	public int getHwVer9331() {
		return hwVer9331;
	}
	public void setHwVer9331(int hwVer9331) {
		this.hwVer9331 = hwVer9331;
	}
	public int getFwVerC1() {
		return fwVerC1;
	}
	public void setFwVerC1(int fwVerC1) {
		this.fwVerC1 = fwVerC1;
	}
	public int getFwVerC2() {
		return fwVerC2;
	}
	public void setFwVerC2(int fwVerC2) {
		this.fwVerC2 = fwVerC2;
	}
	public int getFwVer9331() {
		return fwVer9331;
	}
	public void setFwVer9331(int fwVer9331) {
		this.fwVer9331 = fwVer9331;
	}
	public int getBlVerC1() {
		return blVerC1;
	}
	public void setBlVerC1(int blVerC1) {
		this.blVerC1 = blVerC1;
	}
	public int getBlVerC2() {
		return blVerC2;
	}
	public void setBlVerC2(int blVerC2) {
		this.blVerC2 = blVerC2;
	}
	public int getBlVer9331() {
		return blVer9331;
	}
	public void setBlVer9331(int blVer9331) {
		this.blVer9331 = blVer9331;
	}
	public int getProtocolVerC1() {
		return protocolVerC1;
	}
	public void setProtocolVerC1(int protocolVerC1) {
		this.protocolVerC1 = protocolVerC1;
	}
	public int getProtocolVerC2() {
		return protocolVerC2;
	}
	public void setProtocolVerC2(int protocolVerC2) {
		this.protocolVerC2 = protocolVerC2;
	}
	public int getProtocolVer9331() {
		return protocolVer9331;
	}
	public void setProtocolVer9331(int protocolVer9331) {
		this.protocolVer9331 = protocolVer9331;
	}
	
	// Compares the values of all getters except getClass and getId via reflection
	@Override
	public boolean equals(Object obj) { 
    	// The same reference returns true before any reflection is done.
    	if(obj==this){ 
        	return true; 
    	}
    	// The runtime classes must match exactly, so a subclass of ProductInfo is never equal to a
    	// plain ProductInfo.
    	if(obj.getClass() == getClass()){ 
        	// getMethods lists public methods, inherited ones included, in no fixed order; from
        	// Object, only getClass starts with get, which is why the filter names it.
        	Method[] thisMethodGroup = getClass().getMethods();
        	try {
				for(Method method: thisMethodGroup){
					if(method.getName().startsWith("get")
							&&!method.getName().equals("getClass")
							&&!method.getName().equals("getId")
					 ){
						// The same no-arg getter is fetched from obj's class; because the classes
						// are equal, it is always found.
						Method currentMethod = obj.getClass().getMethod(method.getName());
						Object objReturnValue = currentMethod.invoke(obj);
						Object thisReturnValue = method.invoke(this);
						// The first pair that differs returns false at once. The int versions are
						// boxed, so fwVerC1 3 against 4 compares Integer 3 with Integer 4 and
						// fails, while a null filter3ID on both sides counts as a match.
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
        	// Reached once every compared getter has been checked without finding a mismatch.
        	return true;
     	}else{
        	return false; 
    	}
    }  
}
