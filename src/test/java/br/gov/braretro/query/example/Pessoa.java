/*
 * JPA entity holding only a generated id and a name; toString returns the name, which lets the
 * tests compare printed lists.
 */
package br.gov.braretro.query.example;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

/**
 * Entidade do exemplo: uma pessoa com um nome.
 */
@Entity
public class Pessoa {

	@Id
	@GeneratedValue
	private Long id;

	private String nome;

	protected Pessoa() {
	}

	public Pessoa(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}

	@Override
	public String toString() {
		return nome;
	}
}
