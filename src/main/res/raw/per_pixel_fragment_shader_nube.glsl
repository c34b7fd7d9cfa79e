// The fog: the drifting texture drawn at the opacity u_Alpha.
precision mediump float;

uniform sampler2D u_Texture;
uniform float u_Alpha;

varying vec3 v_Normal;
varying vec2 v_TexCoordinate;

void main()
{
	float luz = 0.4 + 0.6 * abs(normalize(v_Normal).z);
	vec4 color = texture2D(u_Texture, v_TexCoordinate);
	gl_FragColor = vec4(color.rgb * luz, color.a * u_Alpha);
}
