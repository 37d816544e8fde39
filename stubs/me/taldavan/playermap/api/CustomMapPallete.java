package me.taldavan.playermap.api;

/**
 * Stand-in for PlayerMap's CustomMapPallete: map palette bytes by name.
 */
public class CustomMapPallete{

	public enum Black{

		// map colour 29, black, in its darkest shade
		BLACK((byte)119);

		private final byte	value;

		Black(byte value){
			this.value = value;
		}

		public byte getByte(){
			return value;
		}

	}

}
