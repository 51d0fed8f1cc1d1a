/*
 * Mutable holder for three doubles λ, β and Δ. Its constructors are package-private, and the
 * two-argument one leaves Δ at 0.0.
 */
package com.drarira.atabat1.cepmuvakkit.times.posAlgo;

public class Ecliptic
{
	public double λ;  
	public double β;
        public double Δ;

	Ecliptic()
	{}

	Ecliptic(double λ, double β)
	{this.λ=λ;this.β=β;}

        Ecliptic(double λ, double β, double Δ)
	{this.λ=λ;this.β=β;this.Δ=Δ;}

}
