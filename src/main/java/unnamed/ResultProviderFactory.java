/*
 * Each a() call resolves provider and wraps the nf4 it returns in a new qe4.
 */
package unnamed;

public final class ResultProviderFactory implements ol5 {

	public final wl5 provider;

	public ResultProviderFactory(wl5 provider) {
		this.provider = provider;
	}

	@Override
	public final qe4 a() {
		nf4 nf = (nf4)provider.a();
		return new qe4(nf);
	}
}
