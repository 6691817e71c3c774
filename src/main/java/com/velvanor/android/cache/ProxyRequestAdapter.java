package com.velvanor.android.cache;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

class ProxyRequestAdapter implements RequestWithBody {
	private a.a.a.j transaction;

	@SuppressWarnings("unused")
	private ProxyRequestAdapter(){
		super();
	}
	
	ProxyRequestAdapter(a.a.a.j transaction){
		super();
		this.transaction = transaction;
	}

	@Override
	public String getMethod() {
		return transaction.f().toString();
	}

	@Override
	public String getHeader(String name) {
		return (String) transaction.c().get(name);
	}

	@Override
	public String getUrl() {
		return transaction.e();
	}

	@Override
	public List<String> getHeaders(String name) {
		String[] values = { getHeader(name) };
		return Arrays.asList(values);
	}

	@Override
	public Collection<String> getHeaderNames() {
		return transaction.c().keySet();
	}

	@Override
	public InputStream getBody() {
		return transaction.g();
	}
}
